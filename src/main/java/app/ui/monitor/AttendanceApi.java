/*
 * Attendance query API returning an RxJava Observable of the server response for one student
 * within one time frame.
 */
package app.ui.monitor;

import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.SimpleResponses;
import io.reactivex.rxjava3.core.Observable;

/**
 * 考勤API
 */

public interface AttendanceApi {

    Observable<SimpleResponses> queryAttendance(Student student, TimeFrame frame);
}
