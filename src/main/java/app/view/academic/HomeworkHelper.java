/*
 * Static targets for HomeworkView's default methods; three take only the view, two also take a
 * homework or a page, and every body is empty.
 */
package app.view.academic;

import com.calmeren.school.entity.server.Homework;
import com.calmeren.school.entity.server.Page;

/**
 * No-op handlers for {@link HomeworkView} callbacks.
 */
public final class HomeworkHelper {

    public static void showHomework(HomeworkView homeworkView, Homework homework) {
    }

    /**
     * The Page parameter is raw, so it accepts Page<Homework>.
     */
    public static void showHomeworkPage(HomeworkView homeworkView, Page homeworks) {
    }

    public static void showHomeworkEmpty(HomeworkView homeworkView) {
    }

    public static void hideHomework(HomeworkView homeworkView) {
    }

    public static void refreshHomework(HomeworkView homeworkView) {
    }

}
