/*
 * Tests the warning pages. warnings logs in through MainTest, taps a tile of the home grid and
 * waits in the launched AppActivity for a WarnFragment listing n items. tap clicks one row and
 * waits for a WarnLocationFragment to replace the list in the same activity. The tests cover a
 * parent's fence warnings (unread first, the position, its quartz job stopped, the confirmation,
 * the list read again after going back), a parent's low-battery list, a teacher's SOS list with no
 * confirm button, and a pushed SOS message opening its position directly.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calmeren.school.entity.server.WarningMessage;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.warn.SosWarnTeacherFragment;
import com.calmeren.school.ui.app.fragment.warn.WarnFragment;
import com.calmeren.school.ui.app.fragment.warn.WarnLocationFragment;
import com.calmeren.school.ui.main.fragment.HomeFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WarnTest extends AppTestBase {

    /** Taps that tile of the home's main grid and waits for n warnings in the page it opens. */
    static WarnFragment warnings(String userName, String password, String tile, int n) {
        HomeFragment home = MainTest.home(MainTest.main(userName, password));
        MainTest.tap(home.mainAppEnterFragment.gridFragment, tile);
        AppActivity page = launchNext(AppActivity.class);
        // The wait checks the item count as well as the type, since the fragment can be in place
        // before its list has loaded.
        waitFor("the warnings", () -> page.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof WarnFragment
                && ((WarnFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl)).noticeList.getData().size() == n);
        return (WarnFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    static WarningMessage item(WarnFragment warn, int i) {
        return (WarningMessage) warn.noticeList.getData().get(i);
    }

    static WarnLocationFragment tap(WarnFragment warn, int i) {
        TextListFragment list = warn.noticeList;
        list.onItemClick(list.adapter, list.recyclerView.getChildAt(i), i);
        // Runs the click's posted work so the fragment change can happen.
        shadowOf(Looper.getMainLooper()).idle();
        // The position page replaces the list in the same activity, so warn.appActivity is the
        // activity to look in.
        waitFor("the warning's position", () -> warn.appActivity.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof WarnLocationFragment);
        return (WarnLocationFragment) warn.appActivity.getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    @Test
    public void fenceWarningShowsItsPositionStopsItsJobAndIsConfirmed() throws Exception {
        WarnFragment warn = warnings(PARENT, PARENT_PASSWORD, "围栏报警", 2);
        assertEquals("Li Ming left the fence School yard", item(warn, 0).warningContent);
        assertFalse(item(warn, 0).getReadStatus().isRead());
        assertTrue(item(warn, 1).getReadStatus().isRead());

        WarnLocationFragment position = tap(warn, 0);
        // Doubles are compared with a tolerance of 1e-9.
        assertEquals(39.9201, position.marker.getPosition().latitude, 1e-9);
        assertEquals("Li Ming", position.tvName.getText().toString());
        // Longitude comes first, then latitude.
        assertEquals("116.4102, 39.9201", position.tvLngLat.getText().toString());
        // The map is fetched once and then polled, so the wait depends on it showing the server's
        // later changes.
        Map<String, ?> jobs = table("quartzJobs");
        // Opening the fence warning stops job j1, while job j2 stays.
        waitFor("the fence job to stop", () -> !jobs.containsKey("j1"));
        assertTrue(jobs.containsKey("j2"));

        position.btnConfirmRead.performClick();
        waitFor("the confirmation", () -> position.btnConfirmRead.getVisibility() == View.GONE);
        // Going back pops the position page. Waiting for isResumed makes sure the list is showing
        // again before its first item is read.
        warn.appActivity.onBackPressed();
        waitFor("the list read again", () -> warn.isResumed() && item(warn, 0).getReadStatus().isRead());
    }

    @Test
    public void lowBatteryWarningsListTheStudentsWarnings() {
        WarnFragment warn = warnings(PARENT, PARENT_PASSWORD, "低电报警", 2);
        assertEquals("Li Ming's school badge battery is at 15%", item(warn, 0).warningContent);
        assertEquals("Li Ming's school badge battery is at 20%", item(warn, 1).warningContent);
    }

    @Test
    public void teacherSeesTheClassSosWarningsWithoutConfirming() throws Exception {
        WarnFragment warn = warnings("teacher1", "teacher123", "SOS", 2);
        // For the teacher the SOS tile opens the SosWarnTeacherFragment form of the page.
        assertTrue(warn instanceof SosWarnTeacherFragment);
        assertEquals("Zhang Wei", item(warn, 1).getStudent().getName());
        WarnLocationFragment position = tap(warn, 1);
        assertEquals(39.9150, position.marker.getPosition().latitude, 1e-9);
        // The teacher gets no confirm button.
        assertEquals(View.GONE, position.btnConfirmRead.getVisibility());
        // Viewing an SOS warning leaves job j3 in place.
        assertTrue(table("quartzJobs").containsKey("j3"));
    }

    @Test
    public void sosPushOpensThePositionItCarries() {
        MainTest.main(PARENT, PARENT_PASSWORD);
        // The push message's content is a warning with its own coordinates and student, passed as
        // the "data" extra to the warnLocation route.
        String push = "{\"messageType\":6,\"content\":{\"id\":\"w3\",\"warningType\":6,\"longitude\":116.4011,\"latitude\":39.9122,"
                + "\"status\":0,\"createTime\":\"2024-05-07 12:15:00\",\"student\":{\"id\":\"21\",\"name\":\"Li Ming\"}}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class)
                .putExtra("fragmentRoute", "/school/fragment/app/warnLocation").putExtra("title", "SOS").putExtra("data", push);
        AppActivity page = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        waitFor("the position", () -> page.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof WarnLocationFragment);
        WarnLocationFragment position = (WarnLocationFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl);
        assertEquals(116.4011, position.marker.getPosition().longitude, 1e-9);
        // A parent opening the pushed warning gets the confirm button, and pressing it hides it
        // once the confirmation is done.
        assertEquals(View.VISIBLE, position.btnConfirmRead.getVisibility());
        position.btnConfirmRead.performClick();
        waitFor("the confirmation", () -> position.btnConfirmRead.getVisibility() == View.GONE);
    }
}
