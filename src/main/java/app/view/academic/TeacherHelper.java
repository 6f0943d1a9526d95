/*
 * Static targets for TeacherListView's two default methods, one taking a raw Page; both bodies are
 * empty.
 */
package app.view.academic;

import com.calmeren.school.entity.server.Page;

/**
 * No-op handlers for {@link TeacherListView} callbacks.
 */
public final class TeacherHelper {

    public static void showTeacherListPage(TeacherListView teacherListView,
                                           Page teacherPages){
    }

    public static void refreshTeachers(TeacherListView teacherListView){
    }

}
