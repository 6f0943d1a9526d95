package app.ui.monitor;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.server.HomeRecord;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.SchoolRecord;
import com.calmeren.school.entity.server.attendance.RateAttendance;
import com.calmeren.school.entity.server.attendance.RecordAttendance;
import com.calmeren.school.entity.server.attendance.StatisticsTotal;

import java.util.List;

/**
 * 显示记录
 */

public interface RecordView extends BaseView, ViewLifecycle, DialogCallback {

    /** 考勤率 */
    void onRateAttendance(List<RateAttendance> list);

    /** 考勤记录 */
    void onAttendancePage(Page<RecordAttendance> servers);

    /** 在校记录 */
    void onSchoolRecords(Page<SchoolRecord> servers);

    /** 在家记录 */
    void onHomeRecords(Page<HomeRecord> servers);

    /**
     * Receives a plain list of attendance records, unlike onAttendancePage, which gets a Page.
     */
    void onRecordList(List<RecordAttendance> records);

    /**
     * Receives the attendance totals as one StatisticsTotal object.
     */
    void onStatisticsTotal(StatisticsTotal total);
}
