/*
 * Static targets for StudentListView's default methods; the page and list parameters are raw, and
 * both bodies are empty.
 */
package app.view.academic;

import com.calmeren.school.entity.server.Page;
import app.ui.base2.BaseActivity;

import java.util.List;

/**
 * No-op handlers for {@link StudentListView} callbacks.
 */
public final class StudentListHelper {

    public static void showStudentPage(StudentListView studentListView, Page studentPages){
    }

    /**
     * Also takes the BaseActivity that showStudents passes through.
     */
    public static void showStudentList(StudentListView studentListView,
                                           List students,
                                            BaseActivity baseActivity){
    }

}
