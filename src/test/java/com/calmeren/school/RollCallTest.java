/*
 * Tests roll call as teacher1. choose opens the class app's "点名" page, waits for its option list,
 * checks that the tapped option names Grade 1 Class 1, lays the list out and taps the option.
 * results flattens the result list into "name STATUS remark;" strings for one equality check.
 * Option 1 shows the last roll call, dated yesterday at 08:00. Option 0 shows a countdown;
 * advancing the main looper three minutes of virtual time brings up today's result.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calmeren.school.entity.server.roll_call.RollCallResult;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.roll_call.CountdownRollCallFragment;
import com.calmeren.school.ui.app.fragment.roll_call.ResultRollCallFragment;
import com.calmeren.school.ui.app.fragment.roll_call.RollCallFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RollCallTest extends AppTestBase {

    /** The roll-call page of teacher1's class with its option tapped (0 start, 1 see). */
    static AppActivity choose(int option) {
        AppActivity app = AttendanceTest.openClassApp("teacher1", "teacher123", "点名");
        TextListFragment options = AttendanceTest.page(app, RollCallFragment.class).textListFragment;
        waitFor("the options", () -> options.recyclerView != null && options.recyclerView.getAdapter() != null);
        assertTrue(options.getData().get(option).getText(app).summary.contains("Grade 1 Class 1"));
        // A RecyclerView creates no row views until measured and laid out, so findViewByPosition
        // would return null without these two calls.
        options.recyclerView.measure(0, 0);
        options.recyclerView.layout(0, 0, 1000, 1000);
        options.onItemClick(options.adapter, options.recyclerView.getLayoutManager().findViewByPosition(option), option);
        return app;
    }

    static String results(ResultRollCallFragment result) {
        StringBuilder sb = new StringBuilder();
        List<RollCallResult> list = result.rollCallResult.rollCallResultList;
        // Single spaces separate the parts even when the remark is empty, so a student with an
        // empty remark gives "Li Ming ATTENDANCE ;".
        for (RollCallResult r : list) sb.append(r.studentName).append(' ').append(r.getStatus()).append(' ').append(r.remark).append(';');
        return sb.toString();
    }

    @Test
    public void seeShowsTheClassLastRollCall() {
        ResultRollCallFragment result = AttendanceTest.page(choose(1), ResultRollCallFragment.class);
        // The first 16 characters of the title are the "yyyy-MM-dd HH:mm" time; daysAgo(1, 8, 0,
        // ...) gives yesterday at 08:00.
        assertEquals(AttendanceTest.daysAgo(1, 8, 0, "yyyy-MM-dd HH:mm"), result.titleFragment.titleText.substring(0, 16));
        assertEquals("Li Ming ATTENDANCE ;Zhang Wei ABSENT 病假;", results(result));
    }

    @Test
    public void startingARollCallCountsDownThenShowsItsResult() {
        AppActivity app = choose(0);
        AttendanceTest.page(app, CountdownRollCallFragment.class);
        // Runs the main looper's delayed tasks across three minutes of virtual time with no real
        // waiting; the test expects that span to cover the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        ResultRollCallFragment result = AttendanceTest.page(app, ResultRollCallFragment.class);
        // Only the first 10 characters, the date, are compared, because the roll call starts at
        // the current time.
        assertEquals(AttendanceTest.daysAgo(0, 0, 0, "yyyy-MM-dd"), result.titleFragment.titleText.substring(0, 10));
        // Li Ming's badge answers; Zhang Wei has none.
        assertEquals("Li Ming ATTENDANCE ;Zhang Wei ABSENT 未绑定设备;", results(result));
    }
}
