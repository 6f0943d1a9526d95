package app.ui.monitor;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;
import j.a.a.b.e_2;

import java.util.Calendar;

/**
 * 班级信息接口
 */

public interface ClassInfoApi {

    e_2<SimpleResponses> fetchClassInfo(ClassInformation information);

    e_2<SimpleResponses> queryStudentRequests(RequestPage requestPage, Student student);

    e_2<SimpleResponses> deleteClassInfo(ClassInformation information);

    /**
     * Fetches one page of class information for the given Calendar.
     */
    e_2<SimpleResponses> fetchCalendarPage(RequestPage requestPage, ClassInformation information,
            Calendar calendar);

    e_2<SimpleResponses> updateClassInfo(ClassInformation updateInfo);

    /**
     * Queries one page of a student's records; rpg selects the page.
     */
    e_2<SimpleResponses> queryStudentRecords(RequestPage rpg, Student target);
}
