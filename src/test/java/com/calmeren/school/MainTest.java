/*
 * Robolectric tests of the main screen and of helpers that other test classes reuse. main logs in
 * through RegisterTest and takes MainActivity as the next started activity. shown reads the
 * fragment in the tab container, and home waits until the home grid is laid out. tap finds a grid
 * tile by title and calls the grid's own click handler, then drains the main looper so the started
 * work has run. The tests cover tab switching, the newer-edition prompt with its file download,
 * home counts, app tiles, the all-apps page with drag reordering, and news items.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.school.entity.bean.App;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.AllAppFragment;
import com.calmeren.school.ui.app.fragment.ShowMessageFragment;
import com.calmeren.school.ui.main.MainActivity;
import com.calmeren.school.ui.main.fragment.HomeFragment;
import com.calmeren.school.ui.main.fragment.LocationFragment;
import com.calmeren.school.ui.main.fragment.LocationTeacherFragment;
import com.calmeren.school.ui.main.fragment.MeFragment;
import com.calmeren.school.ui.utils.activity.AppEditionActivity;
import com.calmeren.school.ui.utils.fragment.function.GridFunctionFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.entity.server.AppendixFile;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home.AppListManager;
import app.support.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs on Robolectric; launchNext, waitFor, textOf and latestToast come from AppTestBase.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTestBase {

    /** Logs in on the login screen and shows the main screen that the login opens. */
    public static MainActivity main(String userName, String password) {
        RegisterTest.logIn(userName, password);
        // The login opens the main screen, so the next started activity must be MainActivity.
        return launchNext(MainActivity.class);
    }

    public static Fragment shown(MainActivity main) {
        // Returns whatever fragment R.id.fl_main holds, which is null until a tab is committed.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    public static HomeFragment home(MainActivity main) {
        HomeFragment home = (HomeFragment) shown(main);
        // Both conditions are needed: the adapter alone does not mean the tiles are laid out, and
        // tap looks up tile views.
        waitFor("the home tab's parts", () -> home.mainAppEnterFragment.gridFragment.adapter != null
                && home.mainAppEnterFragment.gridFragment.recyclerFunction.getChildCount() > 0);
        return home;
    }

    /** Taps the tile of that title in a grid. */
    public static void tap(GridFunctionFragment grid, String title) {
        RecyclerView recycler = grid.recyclerFunction;
        // Measuring and laying the list out in a fixed 1000 by 2000 box makes the layout manager
        // bind the child views, so findViewByPosition can return a tile inside that box.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        // The first tile whose title matches is clicked; any later duplicate is ignored.
        for (int i = 0; i < grid.functions.size(); i++) {
            if (title.equals(grid.functions.get(i).getFunctionShow().title)) {
                grid.onItemClick(grid.adapter, recycler.getLayoutManager().findViewByPosition(i), i);
                // Idling the main looper runs what the click posted, such as fragment transactions
                // and activity starts, before the caller checks.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // A title with no tile fails the test and names the missing title.
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void bottomBarSwitchesTabs() {
        MainActivity main = main(PARENT, PARENT_PASSWORD);
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.tab_me).performClick();
        waitFor("the me tab", () -> shown(main) instanceof MeFragment);
        main.findViewById(R.id.tab_location).performClick();
        waitFor("the location tab", () -> shown(main) instanceof LocationFragment);
        main.findViewById(R.id.tab_home).performClick();
        waitFor("the home tab", () -> shown(main) instanceof HomeFragment);
    }

    @Test
    public void newerEditionPromptsAndOpensAppEdition() {
        main(PARENT, PARENT_PASSWORD);
        // Confirming the newer-edition dialog is what starts AppEditionActivity.
        RegisterTest.confirm("发现新版本");
        AppEditionActivity edition = launchNext(AppEditionActivity.class);
        // The file name shows only after the edition data arrives, so the text is read after this
        // wait.
        waitFor("the newest edition and its file", () -> textOf(edition.getWindow().getDecorView()).contains("school-app-1.1.0.apk"));
        String text = textOf(edition.getWindow().getDecorView());
        assertTrue(text, text.contains("最新版本") && text.contains("faster file downloads"));

        // Tapping the file downloads it from the server.
        ShowMessageFragment message = (ShowMessageFragment) edition.getSupportFragmentManager().findFragmentById(R.id.fl);
        TextListFragment files = message.fileFragment.textList;
        // The first row of the file list is an AppendixFile carrying the path and the size used
        // below.
        AppendixFile apk = (AppendixFile) files.getData().get(0);
        files.onItemClick(files.adapter, files.recyclerView.getLayoutManager().findViewByPosition(0), 0);
        // The expected file lies under the download path FileUtils builds from the attachment's
        // completePath.
        File downloaded = new File(FileUtils.getDownloadPath(edition, apk.completePath));
        // Comparing the length with fileSize waits for the whole file, and a file that does not
        // exist yet reads as length 0.
        waitFor("the download", () -> downloaded.length() == apk.fileSize);
        // The toast is passed as the message, so a failure shows what it said instead.
        assertTrue(latestToast(), latestToast().contains("下载完成"));
    }

    @Test
    public void homeShowsStudentNoticeAndUnreadCounts() {
        HomeFragment home = home(main(PARENT, PARENT_PASSWORD));
        waitFor("the student card, the notice and the unread counts", () -> {
            String text = textOf(home.getView());
            return text.contains("Li Ming") && text.contains("3456") && text.contains("Parent meeting next Monday");
        });
        App classNotice = null;
        // Scans the class apps by title and keeps the last match; with no match, classNotice stays
        // null and the wait below fails.
        for (App app : AppListManager.getInstance(home.getContext()).getClassApps()) {
            if (app.title.equals("班级通知")) classNotice = app;
        }
        // The lambda needs an effectively final variable, and classNotice is reassigned in the
        // loop.
        App notice = classNotice;
        waitFor("the class notice badge", () -> notice.unread.amount == 1);
    }

    @Test
    public void appTileOpensItsRouteInTheAppHost() {
        HomeFragment home = home(main(PARENT, PARENT_PASSWORD));
        tap(home.mainAppEnterFragment.gridFragment, "成绩");
        // getNextStartedActivity takes the intent the tile started, whose route and title extras
        // decide the page the app host opens.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/school/fragment/app/achievement", intent.getStringExtra("fragmentRoute"));
        assertEquals("成绩", intent.getStringExtra("title"));
    }

    /** Taps 更多 on the home tab and returns the page of all apps. */
    static AllAppFragment more(HomeFragment home) {
        tap(home.mainAppEnterFragment.gridFragment, "更多");
        // The 更多 tile starts an AppActivity, which this takes as the next started activity.
        AppActivity more = launchNext(AppActivity.class);
        waitFor("all apps", () -> more.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof AllAppFragment);
        AllAppFragment all = (AllAppFragment) more.getSupportFragmentManager().findFragmentById(R.id.fl);
        waitFor("the grid", () -> all.gridFragment.adapter != null);
        return all;
    }

    @Test
    public void moreShowsAllAppsAndDraggingReordersTheHomeGrid() {
        MainActivity main = main(PARENT, PARENT_PASSWORD);
        HomeFragment home = home(main);
        AllAppFragment all = more(home);
        // The all-apps grid must hold as many entries as the main app list.
        assertEquals(AppListManager.getInstance(main).getMainApps().size(), all.gridFragment.functions.size());

        // Drags 课程表 from place 0 onto place 2 through the grid's own drag callback, as the touch helper does.
        RecyclerView recycler = all.gridFragment.recyclerFunction;
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        // View holders exist only for laid-out rows, so the measure and layout above come first.
        RecyclerView.ViewHolder dragged = recycler.findViewHolderForAdapterPosition(0), target = recycler.findViewHolderForAdapterPosition(2);
        DragAndSwipeCallback drag = all.gridFragment.adapter.getDraggableModule().getItemTouchHelperCallback();
        drag.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG);
        assertTrue(drag.onMove(recycler, dragged, target));
        // Moving from 0 to 2 shifts the next two tiles up, so the order 课程表, 成绩, 请假 becomes 成绩,
        // 请假, 课程表; clearView then ends the drag.
        drag.onMoved(recycler, dragged, 0, target, 2, 0, 0);
        drag.clearView(recycler, dragged);
        List<String> titles = new ArrayList<>();
        // subList(0, 3) assumes at least three main apps.
        for (App app : AppListManager.getInstance(main).getMainApps().subList(0, 3)) titles.add(app.title);
        assertEquals(Arrays.asList("成绩", "请假", "课程表"), titles);
        // The home grid takes on the new order later, so it is checked by waiting.
        waitFor("the home grid to follow", () -> "课程表".equals(((App) home.mainAppEnterFragment.gridFragment.functions.get(2)).title));
    }

    @Test
    public void teachersTrajectoryOnMoreOpensTheLocationTab() {
        MainActivity main = main("teacher1", "teacher123");
        AllAppFragment all = more(home(main));
        tap(all.gridFragment, "轨迹");
        // For a teacher, the 轨迹 tile finishes the all-apps page, and the main screen switches to
        // the teacher's location tab.
        assertTrue(all.getActivity().isFinishing());
        waitFor("the location tab", () -> shown(main) instanceof LocationTeacherFragment);
    }

    @Test
    public void newsItemOpensInTheMessagePage() {
        HomeFragment home = home(main(PARENT, PARENT_PASSWORD));
        View item = home.textListFragment.recyclerView.getLayoutManager().findViewByPosition(0);
        // The title is read from the first row itself, so the check does not depend on fixed news
        // data.
        String title = ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
        home.textListFragment.onItemClick(home.textListFragment.adapter, item, 0);
        AppActivity page = launchNext(AppActivity.class);
        // The page must be a ShowMessageFragment that shows the same title.
        waitFor("the news page", () -> page.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof ShowMessageFragment
                && textOf(page.getWindow().getDecorView()).contains(title));
    }
}
