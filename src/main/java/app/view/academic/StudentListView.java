/*
 * View contract for student lists. Its two default methods pass this view and their arguments to
 * StudentListHelper, whose bodies are empty, so implementations override the defaults to display
 * anything.
 */
package app.view.academic;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Page;
import app.ui.base.BaseView;
import app.ui.base2.BaseActivity;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

import java.util.List;

/**
 * describe: 用于学生列表的 view 接口
 */
public interface StudentListView
        extends BaseView, DialogCallback, ViewLifecycle {

    default void showStudents(List<Student> students, BaseActivity baseActivity) {
        StudentListHelper.showStudentList(this, students, baseActivity);
    }

    default void showStudentPageData(Page<Student> studentPages) {

        StudentListHelper.showStudentPage(this, studentPages);

    }

}
