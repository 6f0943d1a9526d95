/*
 * Robolectric tests of the location tab, where a shared helper logs in through MainTest.main, taps
 * the location tab and returns the fragment it shows. Each test then waits for the server's
 * answers before it reads views and map markers. A parent sees the latest location, the battery
 * and a mode control. A teacher gets a LocationTeacherFragment with the mode hidden and a student
 * search instead. The trajectory test reaches the same tab from a home tile through a time-frame
 * picker, and the mode test confirms that the server keeps a changed mode.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calmeren.school.entity.Device;
import com.calmeren.school.ui.main.MainActivity;
import com.calmeren.school.ui.main.fragment.HomeFragment;
import com.calmeren.school.ui.main.fragment.LocationFragment;
import com.calmeren.school.ui.main.fragment.LocationTeacherFragment;
import com.calmeren.school.ui.utils.fragment.TimeFrameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The Robolectric runner runs the Android code on the JVM; AppTestBase supplies waitFor, the login
 * constants and the shared helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends AppTestBase {

    /** Logs in and opens the location tab; waits for the student's latest location. */
    public static LocationFragment location(String userName, String password) {
        MainActivity main = MainTest.main(userName, password);
        // The click only starts the tab switch, so the fragment is cast only after the wait
        // confirms that the container holds a LocationFragment.
        main.findViewById(R.id.tab_location).performClick();
        waitFor("the location tab", () -> MainTest.shown(main) instanceof LocationFragment);
        return (LocationFragment) MainTest.shown(main);
    }

    @Test
    public void parentSeesTheLatestLocationAndTheBattery() {
        LocationFragment location = location(PARENT, PARENT_PASSWORD);
        // Both texts must match in one check because they fill in from the same answer; the
        // coordinate text puts longitude first, while the marker check below reads latitude
        // 39.9151.
        waitFor("the latest location and the battery", () -> "116.404, 39.9151".equals(location.tvLngLat.getText().toString())
                && "15%".equals(location.tvElectricity.getText().toString()));
        assertEquals("Li Ming", location.tvName.getText().toString());
        assertEquals(39.9151, location.locationMarker.getPosition().latitude, 1e-9);
        // Parents get the mode control, which the teacher test expects to be GONE.
        assertEquals(View.VISIBLE, location.tvMode.getVisibility());
    }

    @Test
    public void trajectoryShortcutShowsTheTrackOfTheChosenTime() {
        MainActivity main = MainTest.main(PARENT, PARENT_PASSWORD);
        HomeFragment home = MainTest.home(main);
        // The grid adapter stays null until the class apps arrive, and MainTest.tap needs it.
        waitFor("the class apps", () -> home.appEnterFragment.gridFragment.adapter != null);
        MainTest.tap(home.appEnterFragment.gridFragment, "轨迹");
        waitFor("the time frame of the trajectory", () -> MainTest.shown(main) instanceof TimeFrameFragment);
        TimeFrameFragment frame = (TimeFrameFragment) MainTest.shown(main);
        // The two calendars bracket one whole day to the second; set does not clear the
        // millisecond field, so each keeps the current milliseconds.
        Calendar begin = Calendar.getInstance(), end = Calendar.getInstance();
        begin.set(2024, Calendar.MAY, 7, 0, 0, 0);
        end.set(2024, Calendar.MAY, 7, 23, 59, 59);
        // updateTimeDisplay loads the chosen frame into the picker, and btnYes confirms it.
        frame.updateTimeDisplay(begin, end);
        frame.btnYes.performClick();

        // A non-null trackLine shows that the track was drawn, not only that the tab appeared.
        waitFor("the location tab with the track", () -> MainTest.shown(main) instanceof LocationFragment
                && ((LocationFragment) MainTest.shown(main)).trackLine != null);
        LocationFragment location = (LocationFragment) MainTest.shown(main);
        // The day's five points: from 07:30 to the 18:05 one, not the day before.
        assertEquals(39.9032, location.startMarker.getPosition().latitude, 1e-9);
        assertEquals(116.4040, location.finishMarker.getPosition().longitude, 1e-9);
    }

    @Test
    public void parentChangesTheDeviceMode() {
        LocationFragment location = location(PARENT, PARENT_PASSWORD);
        // Waiting for the device id means the mode click acts on a loaded device.
        waitFor("the latest location", () -> location.latestLocation.getDevice().getId() != null);
        location.tvMode.performClick();
        // Position 1 of the list dialog is the entry the next wait expects to turn into
        // TRAJECTORY.
        MeTest.choose(MeTest.dialog("轨迹模式"), 1);
        waitFor("the new mode", () -> location.latestLocation.getDevice().getMode() == Device.Mode.TRAJECTORY);
        // The server keeps it: locating again reads the device back.
        location.latestLocation.getDevice().setMode(Device.Mode.SMART);
        // Because the local copy was reset to SMART, the next wait can pass only when the reread
        // device replaces it.
        location.tvLocation.performClick();
        waitFor("the device read again", () -> location.latestLocation.getDevice().getMode() == Device.Mode.TRAJECTORY);
    }

    @Test
    public void teacherSearchesAStudentAndLocatesIt() {
        // The helper's LocationFragment result can be cast here because the teacher fragment is a
        // subtype, and a teacher login shows it.
        LocationTeacherFragment location = (LocationTeacherFragment) location("teacher1", "teacher123");
        assertEquals(View.GONE, location.tvMode.getVisibility());
        location.btnChangeStudent.performClick();
        location.searchFragment.acTvStudent.setText("Li");
        // The search of the cleared field may answer after this one: pick Li Ming among the students found.
        waitFor("the students found", () -> location.searchFragment.names != null && location.searchFragment.names.get(0).startsWith("Li Ming"));
        // The listener is called directly with position 0, the first name found, and no views.
        location.searchFragment.acTvStudent.getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitFor("the student's location", () -> "116.404, 39.9151".equals(location.tvLngLat.getText().toString()));
        assertEquals("Li Ming", location.tvName.getText().toString());
        assertEquals("Grade 1 Class 1", location.tvClass.getText().toString());
        // Once a student is chosen, the search panel is hidden again.
        assertEquals(View.GONE, location.flStudent.getVisibility());
    }
}
