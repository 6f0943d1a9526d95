/*
 * Checks the health page for a parent: today's steps and ranking, the week's signs for the days
 * walked, and the step bar chart on its week, month and year tabs. The expected counts follow from
 * the seed, which has one record for each of the last ten days. They are derived from today's
 * date, so the test holds on any day.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.calmeren.school.entity.server.StepCounter;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.AllAppFragment;
import com.calmeren.school.ui.app.fragment.sports.HealthFragment;
import com.calmeren.school.ui.app.fragment.sports.StepsBarChartFragment;
import com.calmeren.school.ui.utils.fragment.function.GridFunctionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Calendar;

import app.support.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class HealthTest extends AppTestBase {

    /** Taps the tile in the grid and returns the page the app host shows for it. */
    @SuppressWarnings("unchecked")
    static <T> T open(GridFunctionFragment grid, String title, Class<T> page) {
        MainTest.tap(grid, title);
        AppActivity host = launchNext(AppActivity.class);
        waitFor(page.getSimpleName(), () -> page.isInstance(host.getSupportFragmentManager().findFragmentById(R.id.fl)));
        return (T) host.getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    /** The home grid's "more" page. */
    static AllAppFragment more() {
        // Opens the "更多" tile on the home grid and waits until the grid's adapter is set.
        AllAppFragment all = open(MainTest.home(MainTest.main(PARENT, PARENT_PASSWORD)).mainAppEnterFragment.gridFragment, "更多", AllAppFragment.class);
        waitFor("all apps", () -> all.gridFragment.adapter != null);
        return all;
    }

    /**
     * The tab strip's first child holds the tab views. Position 1 is the month tab and position 2
     * the year tab, as the test uses them.
     */
    static void tab(StepsBarChartFragment chart, int position) {
        ((ViewGroup) chart.tabType.getChildAt(0)).getChildAt(position).performClick();
    }

    @Test
    public void healthShowsTheWeekTodayAndTheStepCharts() {
        HealthFragment health = open(MainTest.home(MainTest.main(PARENT, PARENT_PASSWORD)).mainAppEnterFragment.gridFragment, "健康", HealthFragment.class);
        StepsBarChartFragment chart = health.stepsBarChartFragment;
        // The seed has a record for each of the last ten days; today's steps are the badge's 3456.
        int today = DateUtils.getWeekIndex(Calendar.getInstance());
        waitFor("today's steps and this week's bars", () -> textOf(health.getView()).contains("3456")
                && chart.barChart.getBarData() != null && chart.stepCounters.size() == today + 1);
        String text = textOf(health.dayStepsFragment.getView());
        assertTrue(text, text.contains("今日步数：3456步") && text.contains("今日距离：2公里"));
        assertEquals("1", health.dayStepsFragment.tvRanking.getText().toString());
        assertEquals(3456, chart.stepCounters.get(today).steps);
        assertEquals(today + 1, chart.barChart.getBarData().getDataSets().get(0).getEntryCount());
        waitFor("the signs of the days walked", () -> health.weekFragment.dayViews.size() == 7
                && health.weekFragment.dayViews.get(today).findViewById(R.id.iv_sign).getVisibility() == View.VISIBLE);
        for (int day = 0; day < 7; day++) {
            int shown = health.weekFragment.dayViews.get(day).findViewById(R.id.iv_sign).getVisibility();
            // Days up to today show a sign, and later days stay invisible.
            assertEquals("day " + day, day <= today ? View.VISIBLE : View.INVISIBLE, shown);
        }

        // Month tab: a bar a day this month; year tab: a bar a month holding its sum.
        int dayOfMonth = LocalDate.now().getDayOfMonth();
        tab(chart, 1);
        // There is one bar for each day this month that has a record. The seed covers at most 11
        // days (today and the ten before), so on the 5th there are 5 bars and on the 20th there
        // are 11.
        waitFor("this month's bars", () -> chart.stepCounters.size() == Math.min(dayOfMonth, 11));
        int monthSum = 0;
        for (StepCounter day : chart.stepCounters) monthSum += day.steps;
        tab(chart, 2);
        // lastMonth is 1 when the ten-day seed reaches back into the previous month of the same
        // year, which then gets its own bar before this month's. On 5 June the records begin on 26
        // May, so it is 1. On 5 January the previous month belongs to last year, so it is 0.
        int lastMonth = LocalDate.now().minusDays(10).getYear() == LocalDate.now().getYear() && dayOfMonth <= 10 ? 1 : 0;
        waitFor("this year's monthly bars", () -> chart.stepCounters.size() == 1 + lastMonth);
        // This month's bar in the year view must equal the sum of the bars on the month tab.
        assertEquals(monthSum, chart.stepCounters.get(lastMonth).steps);
    }
}
