package app.ui.monitor;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;
import io.reactivex.rxjava3.core.Observable;

import java.util.Calendar;

/**
 * 班级信息接口
 */

public interface ClassInfoApi {

    Observable<SimpleResponses> fetchClassInfo(ClassInformation information);

    Observable<SimpleResponses> queryStudentRequests(RequestPage requestPage, Student student);

    Observable<SimpleResponses> deleteClassInfo(ClassInformation information);

    /**
     * Fetches one page of class information for the given Calendar.
     */
    Observable<SimpleResponses> fetchCalendarPage(RequestPage requestPage, ClassInformation information,
            Calendar calendar);

    Observable<SimpleResponses> updateClassInfo(ClassInformation updateInfo);

    /**
     * Queries one page of a student's records; rpg selects the page.
     */
    Observable<SimpleResponses> queryStudentRecords(RequestPage rpg, Student target);
}
