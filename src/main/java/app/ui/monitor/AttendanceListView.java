package app.ui.monitor;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.server.attendance.Attendance;

import java.util.List;

/**
 * 当日考勤记录界面
 */

public interface AttendanceListView extends BaseView, DialogCallback, ViewLifecycle {

    /** 显示出当天所有的出入记录 */
    void showAttendanceList(List<Attendance> list);
}
