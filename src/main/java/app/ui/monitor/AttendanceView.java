package app.ui.monitor;

import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.people.Student;

/**
 * 显示考勤率的界面
 */

public interface AttendanceView {

    /** 加载出对应日期的进出信息 */
    void queryAttendance(Student student, TimeFrame frame);
}
