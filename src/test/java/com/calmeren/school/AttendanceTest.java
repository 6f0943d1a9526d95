/*
 * Checks the attendance pages for a parent and a teacher against data served by the test server.
 * Static helpers carry the steps the tests share. openClassApp logs in and taps a home grid tile
 * to reach AppActivity. page waits until the fragment in R.id.fl has the wanted type, values reads
 * chart entries' y values, tapTab clicks a SegmentTabLayout tab, and scrollToEnd lays a list out
 * and scrolls it so that it loads its next page. daysAgo builds the local time strings the app
 * shows. Every check on server data is wrapped in waitFor, because the data arrives through
 * background requests.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.attendance.AttendanceFragment;
import com.calmeren.school.ui.app.fragment.attendance.AttendanceListFragment;
import com.calmeren.school.ui.app.fragment.attendance.AttendanceTeacherFragment;
import com.calmeren.school.ui.app.fragment.attendance.ClassAttendanceFragment;
import com.calmeren.school.ui.app.fragment.attendance.MonthAttendanceFragment;
import com.calmeren.school.ui.app.fragment.attendance.PersonalAttendanceFragment;
import com.calmeren.school.ui.app.fragment.attendance.StatisticAttendanceFragment;
import com.calmeren.school.ui.main.fragment.HomeFragment;
import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.support.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends AppTestBase {

    /** Logs in and opens the class-grid tile of that title in the app host. */
    static AppActivity openClassApp(String userName, String password, String title) {
        HomeFragment home = MainTest.home(MainTest.main(userName, password));
        // The grid is filled after a request, so the wait needs at least one child before
        // MainTest.tap can find the tile by its title.
        waitFor("the class apps", () -> home.appEnterFragment.gridFragment.recyclerFunction.getChildCount() > 0);
        MainTest.tap(home.appEnterFragment.gridFragment, title);
        return launchNext(AppActivity.class);
    }

    @SuppressWarnings("unchecked")
    static <T> T page(AppActivity app, Class<T> type) {
        // The app swaps fragments into R.id.fl after its requests, so the container is polled
        // until it holds the wanted type, for at most about ten seconds.
        waitFor(type.getSimpleName(), () -> type.isInstance(app.getSupportFragmentManager().findFragmentById(R.id.fl)));
        return (T) app.getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    static List<Float> values(List<? extends Entry> entries) {
        List<Float> out = new ArrayList<>();
        // A null entry list gives an empty result rather than an exception, so a wait that
        // compares values before the chart is filled just keeps polling.
        if (entries != null) for (Entry e : entries) out.add(e.getY());
        return out;
    }

    static void tapTab(SegmentTabLayout tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a list to its end, as a user does; the list then asks for its next page. */
    static void scrollToEnd(RecyclerView list) {
        // The list gets an exact 600 by 600 size and is laid out before it scrolls; the step runs
        // twice so that the second scroll acts on a list already laid out once.
        int size = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        for (int pass = 0; pass < 2; pass++) {
            list.measure(size, size);
            list.layout(0, 0, 600, 600);
            // With an empty adapter the target position would be -1, so callers wait for the first
            // page before scrolling.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The time that many days ago at hh:mm, as the app shows it. */
    static String daysAgo(int days, int hour, int minute, String format) {
        Calendar c = Calendar.getInstance();
        // Example: days 3, hour 8, minute 12 and format "MM/dd HH:mm" give today's date minus
        // three days at 08:12. Seconds are kept from now but do not appear in the format, and the
        // app's DateUtils formats it so the text matches what the screen shows.
        c.add(Calendar.DATE, -days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return DateUtils.format(c.getTimeInMillis(), format);
    }

    @Test
    public void parentSeesTheWeekByStatusAndTheHomeAndSchoolRecords() {
        AttendanceFragment attendance = page(openClassApp(PARENT, PARENT_PASSWORD, "考勤"), AttendanceFragment.class);
        // The last 7 days of Li Ming: normal, late, leave early, truancy, on leave.
        waitFor("the pie", () -> values(attendance.pieChartFragment.entries).equals(Arrays.asList(6f, 1f, 1f, 0f, 1f)));

        // A slice lists its records; "next" steps to the next status.
        PieEntry late = attendance.pieChartFragment.entries.get(1);
        // The slice at index 1 (one record) is selected by calling the chart callback directly
        // with no highlight. The dialog that opens is titled with that record's time, three days
        // ago at 08:12.
        attendance.pieChartFragment.onValueSelected(late, null);
        MaterialDialog dialog = MeTest.dialog(daysAgo(3, 8, 12, "MM/dd HH:mm") + " · 进校");
        assertTrue(textOf(dialog.getWindow().getDecorView()).contains("迟到"));
        // The positive button moves to the next status that has records: leave early, whose one
        // record is four days ago at 15:40. Truancy has a count of zero.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        MeTest.dialog(daysAgo(4, 15, 40, "MM/dd HH:mm") + " · 离校");

        // Home records, then school records (gate passes), 10 a page and newest first.
        AttendanceListFragment lists = attendance.attendanceListFragment;
        waitFor("home records", () -> lists.homeListFragment.getData().size() == 10);
        scrollToEnd(lists.homeListFragment.recyclerView);
        // Ten rows arrive first; after scrolling to the end the total must reach 12, so the second
        // page holds two records.
        waitFor("the next page", () -> lists.homeListFragment.getData().size() == 12);
        Text first = ((TextBean) lists.homeListFragment.getData().get(0)).getText(attendance.getContext());
        assertEquals("到家", first.title);
        // Row 0 is the newest home record, two days ago at 17:40, shown with a full date.
        assertEquals(daysAgo(2, 17, 40, "yyyy-MM-dd HH:mm"), first.rightTips);
        tapTab(lists.tabType, 1);
        // The school list may still be null until its tab is first shown, hence the null check
        // inside the wait.
        waitFor("school records", () -> lists.schoolListFragment != null && lists.schoolListFragment.getData().size() == 10);
        scrollToEnd(lists.schoolListFragment.recyclerView);
        waitFor("the next page", () -> lists.schoolListFragment.getData().size() == 12);
        Text school = ((TextBean) lists.schoolListFragment.getData().get(0)).getText(attendance.getContext());
        assertEquals("离校", school.title);
        assertEquals(daysAgo(2, 17, 5, "yyyy-MM-dd HH:mm"), school.rightTips);
    }

    @Test
    public void anEmptyRangeShowsTheNoDataHint() {
        AttendanceFragment attendance = page(openClassApp(PARENT, PARENT_PASSWORD, "考勤"), AttendanceFragment.class);
        // A 6 among the values is only a sign that the week has loaded before the range changes.
        waitFor("the week", () -> values(attendance.pieChartFragment.entries).contains(6f));
        // Li Ming has no record within the last day.
        attendance.timeFrameFragment.tagFragment.tagFlowLayout.getChildAt(0).performClick();
        // The empty range is reported by a toast, and every pie value falls back to zero.
        waitFor("the no-data hint", () -> "暂无数据".equals(latestToast()));
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f), values(attendance.pieChartFragment.entries));
    }

    @Test
    public void teacherSeesTheClassTodayAndOwnMonths() {
        AppActivity app = openClassApp("teacher1", "teacher123", "考勤");
        AttendanceTeacherFragment teacher = page(app, AttendanceTeacherFragment.class);
        ClassAttendanceFragment clazz = teacher.classFragment;
        // Today Zhang Wei came late and Li Ming has no record (truancy): both are listed.
        waitFor("today's class", () -> values(clazz.pieChartFragment.entries).equals(Arrays.asList(0f, 1f, 0f, 1f, 0f))
                && clazz.violationListFragment.getData().size() == 2 && "2人".equals(clazz.tvNum.getText().toString()));
        // The seven values are the class's daily percentages over the week, with 50 meaning one of
        // the two students.
        waitFor("the week's ratio", () -> values(clazz.ratioChartFragment.entries).equals(Arrays.asList(50f, 0f, 100f, 50f, 100f, 0f, 50f)));
        waitFor("the month's records", () -> clazz.recordListFragment.getData().size() == 2);

        // Personal: this month has today's two records.
        tapTab(teacher.tabType, 1);
        PersonalAttendanceFragment personal = teacher.personalFragment;
        StatisticAttendanceFragment statistic = personal.statisticFragment;
        MonthAttendanceFragment month = personal.monthFragment;
        // Switching to the personal tab shows this month built from today's two records: a ratio
        // of 100.0% with one attendance and one early entry.
        waitFor("this month", () -> "100.0%".equals(statistic.tvRatio.getText().toString())
                && "1次".equals(month.tvAttend.getText().toString()) && "1次".equals(month.tvEarly.getText().toString()));

        // Another month through the title's picker while on the class tab: a day of May 2024 when the teacher came late.
        tapTab(teacher.tabType, 0);
        app.titleView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.MAY, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The title shows only year and month, even though the picker was set to a full date.
        assertEquals("2024/05", app.titleView.getText().toString());
        tapTab(teacher.tabType, 1);
        // For May 2024 the ratio is 4 actual days over 5 planned, giving 80.0%, alongside the
        // counts of attendance, leave and late.
        waitFor("May 2024", () -> "80.0%".equals(statistic.tvRatio.getText().toString()) && "5".equals(statistic.tvPlan.getText().toString())
                && "4".equals(statistic.tvActual.getText().toString()) && "6次".equals(month.tvAttend.getText().toString())
                && "1次".equals(month.tvLeave.getText().toString()) && "1次".equals(month.tvLate.getText().toString()));
        tapTab(personal.tabType, 1);
        // The personal page's inner tab 1 lists that month's nine detailed records.
        waitFor("May's records", () -> personal.detailedFragment.textListFragment.getData().size() == 9);
    }
}
