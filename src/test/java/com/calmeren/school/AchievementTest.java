/*
 * Robolectric tests that log in as a parent or a teacher, open the achievement tile from the home
 * screen, and check the exam list, report, analysis and empty-list pages against the test data.
 * The static helpers are shared steps. open finds the tile on the home grids or on the "更多" page,
 * page waits until the host shows a given fragment with its view, and items waits for a list size
 * and flattens the list to "title | summary" strings. click, tapItem and menu idle the main looper
 * after acting, so posted work finishes before the next check.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.AllAppFragment;
import com.calmeren.school.ui.app.fragment.achievement.AchievementFragment;
import com.calmeren.school.ui.app.fragment.achievement.AnalyseAchievementFragment;
import com.calmeren.school.ui.app.fragment.achievement.DetailAnalyseAchievementFragment;
import com.calmeren.school.ui.app.fragment.achievement.DetailReportAchievementFragment;
import com.calmeren.school.ui.app.fragment.achievement.ReportAchievementFragment;
import com.calmeren.school.ui.app.fragment.achievement.ReportAchievementTeacherFragment;
import com.calmeren.school.ui.main.fragment.HomeFragment;
import com.calmeren.school.ui.utils.fragment.function.GridFunctionFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AchievementTest extends AppTestBase {

    /** Logs in and opens the home tile of that title (from "更多" when the home grids do not show it). */
    public static AppActivity open(String userName, String password, String title) {
        HomeFragment home = MainTest.home(MainTest.main(userName, password));
        // Waits until the class grid has its functions, because hasTile reads grid.functions
        // without a null check.
        waitFor("the class grid", () -> home.appEnterFragment.gridFragment.functions != null);
        GridFunctionFragment grid = home.mainAppEnterFragment.gridFragment;
        // The search order is main grid, then class grid, then the all-apps page, so a title
        // present in both home grids is tapped on the main one.
        if (!hasTile(grid, title)) grid = home.appEnterFragment.gridFragment;
        if (!hasTile(grid, title)) {
            MainTest.tap(home.mainAppEnterFragment.gridFragment, "更多");
            AppActivity more = launchNext(AppActivity.class);
            // Both the fragment type and its grid adapter are awaited, so the all-apps grid can be
            // tapped.
            waitFor("all apps", () -> shown(more) instanceof AllAppFragment && ((AllAppFragment) shown(more)).gridFragment.adapter != null);
            grid = ((AllAppFragment) shown(more)).gridFragment;
        }
        MainTest.tap(grid, title);
        // The tap starts another AppActivity, and that new activity is the one returned.
        return launchNext(AppActivity.class);
    }

    static boolean hasTile(GridFunctionFragment grid, String title) {
        for (int i = 0; i < grid.functions.size(); i++) {
            if (title.equals(grid.functions.get(i).getFunctionShow().title)) return true;
        }
        return false;
    }

    /** The page the app host shows, once it is of that type. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(AppActivity activity, Class<T> type) {
        // Also requires a non-null view, so fields bound to the view can be read as soon as this
        // returns.
        waitFor(type.getSimpleName(), () -> type.isInstance(shown(activity)) && shown(activity).getView() != null);
        return (T) shown(activity);
    }

    static Fragment shown(AppActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    public static void click(View view) {
        view.performClick();
        // Idling the main looper runs work the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a list of that many items, then returns the titles and summaries of its items. */
    public static List<String> items(TextListFragment list, int count) {
        try {
            waitFor(count + " items", () -> list.adapter != null && list.getData().size() == count);
        } catch (AssertionError e) {
            // Rethrows with the latest toast appended and the original kept as cause, since a load
            // error may show up as a toast.
            throw new AssertionError(e.getMessage() + " (last toast: " + latestToast() + ")", e);
        }
        List<String> texts = new ArrayList<>();
        for (TextBean bean : list.getData()) {
            Text text = bean.getText(list.getContext());
            // Each entry is the title and summary joined by " | ", the format the tests compare
            // against.
            texts.add(text.title + " | " + text.summary);
        }
        return texts;
    }

    public static void tapItem(TextListFragment list, int position) {
        RecyclerView recycler = list.recyclerView;
        // Measuring and laying out by hand gives the recycler real child views; without it,
        // findViewByPosition finds no view for the position.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 3000);
        // The fragment's click handler is called directly with the laid-out row, instead of
        // simulating a touch.
        list.onItemClick(list.adapter, recycler.getLayoutManager().findViewByPosition(position), position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a menu item of the app host as a tap on the toolbar does. */
    public static void menu(AppActivity activity, int id, String title) {
        RoboMenuItem item = new RoboMenuItem(id);
        item.setTitle(title);
        // Goes through onMenuItemSelected with the options-panel feature id, the same entry a
        // toolbar tap uses.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, opens the achievement tile and queries the second semester of 2024. */
    static AchievementFragment exams(String userName, String password) {
        AchievementFragment page = page(open(userName, password, "成绩"), AchievementFragment.class);
        query(page, 2024, 1);
        return page;
    }

    /** Picks the year, the semester (list position) and queries. */
    static void query(AchievementFragment page, int year, int semester) {
        click(page.tvYear);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month and day are fixed; DatePicker months count from 0, so this is 1 June of the given
        // year.
        picker.updateDate(year, 5, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(page.tvSemester);
        // The semester dialog is found by the text "第二学期", and the item at position semester is
        // chosen.
        MeTest.choose(MeTest.dialog("第二学期"), semester);
        click(page.tvQuery);
    }

    @Test
    public void parentOpensAnExamReportAndItsAnalysis() {
        AchievementFragment exams = exams(PARENT, PARENT_PASSWORD);
        AppActivity activity = exams.appActivity;
        // Titles and totals come from the test data; each summary is the score followed by 分.
        assertEquals("[Final exam | 280.0分, Midterm exam | 275.0分, Unit test 3 | 255.0分]",
                items(exams.textListFragment, 3).toString());

        tapItem(exams.textListFragment, 0);
        ReportAchievementFragment report = page(activity, ReportAchievementFragment.class);
        DetailReportAchievementFragment detail = report.detailFragment;
        // Waits for the score rather than the page, because the report data fills in after the
        // page appears.
        waitFor("the report", () -> "280.0".equals(detail.tvScore.getText().toString()));
        assertEquals("Li Ming的成绩单", report.tvTitle.getText().toString());
        assertEquals("/300", detail.tvTotalScore.getText().toString());
        assertEquals("1", detail.tvClassRanking.getText().toString());
        assertEquals("2", detail.tvGradeRanking.getText().toString());
        assertEquals(3, detail.listFragment.getData().size());
        // The radar chart has one entry per subject, matching the three rows above.
        assertEquals(3, report.radarChart.getData().getDataSets().get(0).getEntryCount());

        click(detail.tvSeeAnalysis);
        AnalyseAchievementFragment analyse = page(activity, AnalyseAchievementFragment.class);
        // There are four analysis pages, the third titled Maths; the first child fragment is used
        // below as the total's page.
        assertEquals(4, analyse.vpDetails.getAdapter().getCount());
        assertEquals("Maths", analyse.vpDetails.getAdapter().getPageTitle(2));
        DetailAnalyseAchievementFragment total = (DetailAnalyseAchievementFragment) analyse.getChildFragmentManager().getFragments().get(0);
        waitFor("the total's analysis", () -> total.tvScore.getText().toString().contains("280.0"));
        assertEquals("270-300", total.tvScoreInterval.getText().toString());
        assertEquals("2", total.tvNumStudentClass.getText().toString());
        assertEquals("5", total.tvNumStudentGrade.getText().toString());
        assertEquals(10, total.barChart.getData().getDataSets().get(0).getEntryCount());
    }

    @Test
    public void emptyYearShowsTheNoDataHint() {
        AchievementFragment exams = exams(PARENT, PARENT_PASSWORD);
        TextListFragment list = exams.textListFragment;
        items(list, 3);
        // No empty view exists while the list has items; it only appears once a query returns
        // none.
        assertEquals(null, list.emptyView);

        query(exams, 2023, 1);
        waitFor("the empty list", () -> list.getData().isEmpty());
        assertNotNull(list.emptyView);
        // The empty view is attached inside the list's own frame fl.
        assertSame(list.fl, list.emptyView.getParent());
    }

    @Test
    public void teacherOpensTheClassReportThenAStudentsReport() {
        AchievementFragment exams = exams("teacher1", "teacher123");
        AppActivity activity = exams.appActivity;
        assertEquals("[Final exam | 271.0分, Midterm exam | 266.5分, Unit test 3 | 253.0分]",
                items(exams.textListFragment, 3).toString());

        tapItem(exams.textListFragment, 0);
        ReportAchievementTeacherFragment report = page(activity, ReportAchievementTeacherFragment.class);
        // The teacher gets ReportAchievementTeacherFragment instead of the student report page.
        waitFor("the class report", () -> "271.0".equals(report.detailFragment.tvScore.getText().toString()));
        assertEquals("Grade 1 Class 1的成绩单", report.tvTitle.getText().toString());
        assertEquals("1", report.detailFragment.tvGradeRanking.getText().toString());
        // The class report hides the class-ranking row and shows only the grade rank.
        assertEquals(View.GONE, report.detailFragment.llClassRank.getVisibility());

        menu(activity, R.id.menu_item_change, "切换");
        // The student dialog is found by the text "Zhang Wei" and position 1 is chosen, which
        // opens that student's report.
        MeTest.choose(MeTest.dialog("Zhang Wei"), 1);
        ReportAchievementFragment student = page(activity, ReportAchievementFragment.class);
        waitFor("the student's report", () -> "262.0".equals(student.detailFragment.tvScore.getText().toString()));
        assertEquals("Zhang Wei的成绩单", student.tvTitle.getText().toString());
        assertEquals("2", student.detailFragment.tvClassRanking.getText().toString());
        assertEquals("3", student.detailFragment.tvGradeRanking.getText().toString());
        // A teacher viewing a student's report still sees the analysis link.
        assertTrue(student.detailFragment.tvSeeAnalysis.getVisibility() == View.VISIBLE);
    }
}
