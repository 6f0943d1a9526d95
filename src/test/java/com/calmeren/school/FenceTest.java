/*
 * Covers the geofence pages reached from the location tab. A parent adds a fence by dragging on
 * the map, edits and deletes its own fence, and is refused a fence with no points. A teacher adds
 * a polygon fence to the class list. The helpers open the list and wait for an expected count,
 * find the editor in the host's R.id.fl container, simulate a drag with three touch events and tap
 * a row by its description. Each save returns to the FenceFragment, so the tests wait for it to be
 * resumed before reading its list.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.baidu.mapapi.model.LatLng;
import com.calmeren.school.entity.Fence;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.fence.FenceFragment;
import com.calmeren.school.ui.app.fragment.fence.FenceTeacherFragment;
import com.calmeren.school.ui.app.fragment.fence.InsertFenceFragment;
import com.calmeren.school.ui.main.fragment.LocationFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FenceTest extends AppTestBase {

    /** Opens the fences from the location tab's fence link and waits for n fences. */
    static FenceFragment fences(String userName, String password, int n) {
        // The fence link on the location tab opens a new AppActivity that hosts the list.
        LocationFragment location = LocationTest.location(userName, password);
        location.tvFence.performClick();
        AppActivity page = launchNext(AppActivity.class);
        // The container's fragment is checked for its type before its list is read, since another
        // fragment may still be shown while the page loads.
        waitFor("the fence list", () -> page.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof FenceFragment
                && ((FenceFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl)).fenceList.getData().size() == n);
        return (FenceFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    static List<String> descriptions(TextListFragment list) {
        List<String> out = new ArrayList<String>();
        // Every row is cast to Fence, so the list must hold only fences.
        for (TextBean fence : list.getData()) out.add(((Fence) fence).getFenceDescription());
        return out;
    }

    static InsertFenceFragment shownEditor(FenceFragment fences) {
        // The editor replaces the list in the same container, so its arrival is detected by the
        // fragment type there.
        waitFor("the fence editor", () -> fences.appActivity.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof InsertFenceFragment);
        return (InsertFenceFragment) fences.appActivity.getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    static InsertFenceFragment add(FenceFragment fences) {
        // The add item is delivered straight to the activity as a fake menu item, not through an
        // inflated menu.
        fences.appActivity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menu_item_add));
        return shownEditor(fences);
    }

    /** Drags on the map from one corner of the fence's rectangle to the other. */
    static void drag(View map, float fromX, float fromY, float toX, float toY) {
        // All three events share the down time t. The move comes 50 ms later and the up 100 ms
        // later, forming one gesture.
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // The move goes through the midpoint. For example, a drag from (300, 260) to (100, 100)
        // passes (200, 180).
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    static void tapFence(FenceFragment fences, String description) {
        int i = descriptions(fences.fenceList).indexOf(description);
        // The row index is used as the recycler view's child index, which matches only while every
        // row is laid out from the top.
        fences.fenceList.onItemClick(fences.fenceList.adapter, fences.fenceList.recyclerView.getChildAt(i), i);
        // Idling the main looper runs the posted navigation to the editor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void parentAddsAFenceDrawnOnTheMap() {
        // The student's own fence and the two of its class.
        FenceFragment fences = fences(PARENT, PARENT_PASSWORD, 3);
        InsertFenceFragment editor = add(fences);
        editor.etFenceDescription.setText("Park");
        // Dragged from the bottom-right corner: the circle's center is where the drag began.
        drag(editor.mapView, 300, 260, 100, 100);
        // The expected center is the map projection of the point where the drag began.
        LatLng start = editor.baiduMap.getProjection().fromScreenLocation(new Point(300, 260));
        // Latitude and longitude are compared in degrees with a tolerance of 1e-9.
        assertEquals(start.latitude, editor.fence.circleRangeCenter().latitude, 1e-9);
        assertEquals(start.longitude, editor.fence.circleRangeCenter().longitude, 1e-9);
        editor.btnSave.performClick();
        waitFor("the list with the new fence", () -> fences.isResumed() && descriptions(fences.fenceList).contains("Park"));
        // The three seeded fences plus the new one make four.
        assertEquals(4, fences.fenceList.getData().size());
    }

    @Test
    public void parentEditsAndDeletesItsFence() {
        FenceFragment fences = fences(PARENT, PARENT_PASSWORD, 3);
        tapFence(fences, "Home");
        InsertFenceFragment editor = shownEditor(fences);
        // The delete button is visible when an existing fence is opened for editing.
        assertEquals(View.VISIBLE, editor.btnDelete.getVisibility());
        editor.etFenceDescription.setText("Home street");
        editor.btnSave.performClick();
        waitFor("the edited fence", () -> fences.isResumed() && descriptions(fences.fenceList).contains("Home street"));

        tapFence(fences, "Home street");
        shownEditor(fences).btnDelete.performClick();
        RegisterTest.confirm("确定删除该围栏吗");
        // Deleting takes the list from three fences to two, and the class fence Playground
        // remains.
        waitFor("the list without it", () -> fences.isResumed() && fences.fenceList.getData().size() == 2);
        assertTrue(descriptions(fences.fenceList).contains("Playground"));
    }

    @Test
    public void aFenceWithNoPointsIsRefused() {
        FenceFragment fences = fences(PARENT, PARENT_PASSWORD, 3);
        InsertFenceFragment editor = add(fences);
        editor.etFenceDescription.setText("Nowhere");
        editor.btnSave.performClick();
        waitFor("the refusal", () -> "请在地图上拖动画出围栏".equals(latestToast()));
        // The editor is still resumed, which shows that the refused save did not navigate back.
        assertTrue(editor.isResumed());
    }

    @Test
    public void teacherListsTheClassFencesAndAddsOne() {
        // The teacher sees only the class's two fences; the parent saw those two plus the
        // student's own.
        FenceFragment fences = fences("teacher1", "teacher123", 2);
        assertTrue(fences instanceof FenceTeacherFragment);
        InsertFenceFragment editor = add(fences);
        editor.etFenceDescription.setText("Gate");
        editor.tvShape.performClick();
        // Option 1 in the shape dialog is expected to be the polygon, which is checked after the
        // drag.
        MeTest.choose(MeTest.dialog("围栏形状"), 1);
        drag(editor.mapView, 100, 100, 200, 180);
        assertEquals(Fence.Shape.POLYGON, editor.fence.getShapeType());
        editor.btnSave.performClick();
        // Saving takes the class list from two fences to three.
        waitFor("the class list with the new fence", () -> fences.isResumed() && fences.fenceList.getData().size() == 3);
    }
}
