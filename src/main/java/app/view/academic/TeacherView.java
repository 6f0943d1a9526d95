package app.view.academic;

import com.calmeren.school.entity.people.Teacher;
import com.calmeren.school.entity.server.RequestPage;

/**
 * describe: 用于查看老师的view
 */
public interface TeacherView {

    /**
     * Pairs with TeacherApi.editTeacher, taking the same Teacher argument.
     */
    void saveTeacher( Teacher teacher );

    void loadTeacherPage(RequestPage requestPage, String number, String name);

}
