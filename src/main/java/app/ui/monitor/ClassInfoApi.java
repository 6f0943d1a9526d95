package app.ui.monitor;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;
import io.reactivex.rxjava3.core.Observable;

import java.util.Calendar;

/**
 * 学生考勤消息接口：学生的在家、在校记录和班级的考勤统计
 */

public interface ClassInfoApi {

    Observable<SimpleResponses> fetchStudentDiagram(ClassInformation information);

    Observable<SimpleResponses> querySchoolRecords(RequestPage requestPage, Student student);

    Observable<SimpleResponses> fetchAbnormalStudents(ClassInformation information);

    /**
     * Fetches one page of the class's attendance statistics for the month of the given Calendar.
     */
    Observable<SimpleResponses> fetchMonthStatistics(RequestPage requestPage, ClassInformation information,
            Calendar calendar);

    Observable<SimpleResponses> fetchTodayStatistics(ClassInformation information);

    /**
     * Queries one page of a student's home records; rpg selects the page.
     */
    Observable<SimpleResponses> queryHomeRecords(RequestPage rpg, Student target);
}
