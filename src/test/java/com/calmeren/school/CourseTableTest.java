/*
 * Checks that the timetable page shows class 11's lessons in two ways: a parent sees them
 * directly, and a teacher sees them after picking the class from the change menu. The lessons
 * helper counts course views across the day columns. Both tests wait until that count reaches
 * LESSONS before they assert on the text of single columns.
 */
package com.calmeren.school;

import static com.calmeren.school.AchievementTest.open;
import static com.calmeren.school.AchievementTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.course_table.CourseTableFragment;
import com.calmeren.school.ui.app.fragment.course_table.CourseTableTeacherFragment;
import com.zhuangfei.timetable.TimetableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseTableTest extends AppTestBase {
    /** Lessons of class 11 in its schedule (empty slots left out). */
    static final int LESSONS = 28;

    /** The courses shown in the day columns of the timetable. */
    static int lessons(TimetableView table) {
        // Child 0 is the time column, so counting starts at index 1. With the 8 children asserted
        // below, columns 1 to 7 are summed.
        int count = 0;
        for (int day = 1; day < table.getChildCount(); day++) count += ((ViewGroup) table.getChildAt(day)).getChildCount();
        return count;
    }

    @Test
    public void parentSeesTheClassTimetable() {
        AppActivity activity = open(PARENT, PARENT_PASSWORD, "课程表");
        CourseTableFragment page = page(activity, CourseTableFragment.class);
        TimetableView table = page.timeTableCourse;
        // The table fills asynchronously, so the count is polled rather than read once.
        waitFor("the timetable", () -> lessons(table) == LESSONS);
        assertEquals(8, table.getChildCount());
        String times = textOf(table.getChildAt(0));
        // The time column's text is passed as the message, so a failure shows what was actually
        // rendered.
        assertTrue(times, times.startsWith("08:00\n-\n08:40") && times.contains("14:50\n-\n15:30"));
        // The texts of the course views in column 5 are joined with no separator, which is why the
        // expected string runs the names together.
        String courses = textOf(table.getChildAt(5));
        assertEquals("MathsChineseEnglishArtClass meeting", courses);
    }

    @Test
    public void teacherPicksAClassAndSeesItsTimetable() {
        AppActivity activity = open("teacher1", "teacher123", "课程表");
        CourseTableTeacherFragment page = page(activity, CourseTableTeacherFragment.class);
        waitFor("the classes with their timetables", () -> page.selectClass.classList != null && page.selectClass.classList.size() == 1
                && page.selectClass.classList.get(0).getCourseTable() != null && lessons(page.timeTableCourse) == LESSONS);
        // Clearing the views first means the count of 28 checked below can only come from the
        // redraw after the class is chosen, not from the first load.
        page.timeTableCourse.removeAllViews();
        AchievementTest.menu(activity, R.id.menu_item_change, "切换");
        MeTest.choose(MeTest.dialog("Grade 1 Class 1"), 0);
        assertEquals(LESSONS, lessons(page.timeTableCourse));
        assertEquals("ChineseEnglishMathsScienceReadingPE", textOf(page.timeTableCourse.getChildAt(4)));
    }
}
