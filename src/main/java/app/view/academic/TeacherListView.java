/*
 * View contract for teacher lists whose two default methods forward to empty TeacherHelper
 * methods.
 */
package app.view.academic;

import com.calmeren.school.entity.people.Teacher;
import com.calmeren.school.entity.server.Page;
import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

/**
 * describe: 用于老师列表的 view 接口
 */
public interface TeacherListView
        extends BaseView, DialogCallback, ViewLifecycle {

    default void showTeacherList(Page<Teacher> teacherPages) {

        TeacherHelper.showTeacherListPage(this, teacherPages);

    }

    /**
     * Matches EditableView.edit in signature, though this interface does not extend EditableView.
     */
    default void edit() {
        TeacherHelper.refreshTeachers(this);
    }

}
