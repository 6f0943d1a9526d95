package app.ui.monitor;

import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.SimpleResponses;
import j.a.a.b.e_2;

/**
 * 考勤API
 */

public interface AttendanceApi {

    /**
     * Queries attendance of one student within the given time frame.
     */
    e_2<SimpleResponses> queryAttendance(Student student, TimeFrame frame);
}
