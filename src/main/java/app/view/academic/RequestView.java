package app.view.academic;

import com.calmeren.school.entity.server.RequestPage;

public interface RequestView {

    /**
     * Arguments mirror RequestApi.loadStudentPage: the page first, then schoolId, then name.
     */
    void searchStudents(RequestPage requestPage, String schoolId, String name);

}
