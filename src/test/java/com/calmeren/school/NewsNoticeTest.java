/*
 * Holds the navigation helpers the other page tests import, and the news and notice tests built on
 * them. openTile logs in and returns the app host launched by a home tile. page waits until a
 * fragment of a given type owns the R.id.fl container and has a view. rows waits for a list's
 * exact size and reads its titles, and tapRow lays out the recycler and clicks a row. Because
 * openTile performs a full login each time, a test switches users just by calling it again, as the
 * publish test does.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.CustomMessage;

import com.calmeren.school.entity.bean.App;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.InsertMessageFragment;
import com.calmeren.school.ui.app.fragment.news_notice.InsertNewsNoticeFragment;
import com.calmeren.school.ui.app.fragment.news_notice.NewsNoticeFragment;
import com.calmeren.school.ui.app.fragment.news_notice.ShowNewsNoticeFragment;
import com.calmeren.school.ui.main.MainActivity;
import com.calmeren.school.ui.main.fragment.HomeFragment;
import com.calmeren.school.ui.utils.fragment.function.GridFunctionFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.jg.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.home.AppListManager;
import school.entity.enums.NewsReadStatus;

@RunWith(RobolectricTestRunner.class)
public class NewsNoticeTest extends AppTestBase {

    /** Logs in, taps the home tile of that title (class or main grid) and shows the page it opens. */
    public static AppActivity openTile(String userName, String password, String title) {
        // The app opens the main screen once a second at most: a second login in a test comes later.
        if (AppListManager.Holder.instance != null) {
            // The AppListManager singleton being set is taken as the sign that an earlier login
            // already ran in this process.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt is turned into an AssertionError, so the test fails instead of
                // carrying on without the pause.
                throw new AssertionError(e);
            }
        }
        HomeFragment home = MainTest.home(MainTest.main(userName, password));
        GridFunctionFragment classGrid = home.appEnterFragment.gridFragment;
        // The class grid fills asynchronously, so its functions list is read only after the
        // recycler shows a child.
        waitFor("the class apps", () -> classGrid.recyclerFunction.getChildCount() > 0);
        boolean inClassGrid = false;
        // OR-ing over every entry sets inClassGrid when any class app has that title. Titles not
        // found there are tapped in the main grid instead.
        for (Object app : classGrid.functions) inClassGrid |= title.equals(((App) app).title);
        MainTest.tap(inClassGrid ? classGrid : home.mainAppEnterFragment.gridFragment, title);
        return launchNext(AppActivity.class);
    }

    /** The page shown in the app host once it is of that type. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(AppActivity activity, Class<T> type) {
        // The container must hold the requested type and also have a view. Otherwise a fragment
        // that is attached but not yet created could be returned with null widgets.
        waitFor(type.getSimpleName(), () -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.fl))
                && activity.getSupportFragmentManager().findFragmentById(R.id.fl).getView() != null);
        // The cast cannot fail here, because the wait has already proved the fragment is a T.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    /** Waits for the list to show that many rows and returns their titles. */
    public static List<String> rows(TextListFragment list, int count) {
        // A null adapter means the list has not loaded yet. The count must match exactly, so one
        // row too many also times out.
        waitFor(count + " rows", () -> list.adapter != null && list.getData().size() == count);
        List<String> titles = new ArrayList<>();
        // Titles come from each bean's getText with the list's context, in data order.
        for (TextBean bean : list.getData()) titles.add(bean.getText(list.getContext()).title);
        return titles;
    }

    /** Taps the row at that position. */
    public static void tapRow(TextListFragment list, int position) {
        RecyclerView recycler = list.recyclerView;
        // Measuring and laying out in a fixed 1000 by 3000 frame makes the recycler bind its rows,
        // so findViewByPosition can return one. A row beyond that height would come back null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 3000);
        View row = recycler.getLayoutManager().findViewByPosition(position);
        // The click goes straight to the fragment's item handler rather than through the view.
        // Idling the looper then runs whatever the handler posted, such as a page switch.
        list.onItemClick(list.adapter, row, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void parentReadsSchoolNewsWithAttachmentAndHtml() {
        AppActivity app = openTile(PARENT, PARENT_PASSWORD, "学校新闻");
        NewsNoticeFragment news = page(app, NewsNoticeFragment.class);
        // The school-news tile lists three items for the parent, in this order.
        assertEquals("[Science fair winners, Spring concert, New library opens]", rows(news.textList, 3).toString());

        tapRow(news.textList, 0);
        ShowNewsNoticeFragment shown = page(app, ShowNewsNoticeFragment.class);
        // The body text and the single attachment load separately, so the test waits for both
        // together.
        waitFor("the news and its attachment", () -> textOf(shown.getView()).contains("Congratulations")
                && shown.fileFragment.textList.adapter != null && shown.fileFragment.textList.getData().size() == 1);
        // An unread item shows the confirm-read button, and clicking it hides the button once the
        // mark is stored.
        assertEquals(View.VISIBLE, shown.btnConfirmRead.getVisibility());
        shown.btnConfirmRead.performClick();
        waitFor("the read mark", () -> shown.btnConfirmRead.getVisibility() == View.GONE);

        // The server keeps the mark: the list, loaded again, shows it read.
        app.onBackPressed();
        NewsNoticeFragment again = page(app, NewsNoticeFragment.class);
        // The reloaded list is a new fragment, and its row 0 must report READ from the data it
        // fetched.
        waitFor("the reloaded list", () -> again.textList.getData().size() == 3
                && ((NewsNotice) again.textList.getData().get(0)).getReadStatus() == NewsReadStatus.READ);

        // HTML content shows in the web view.
        tapRow(again.textList, 2);
        ShowNewsNoticeFragment html = page(app, ShowNewsNoticeFragment.class);
        // Row 2 carries HTML content, so the web view is shown and the plain text view stays
        // hidden.
        waitFor("the web view", () -> html.contentFragment.wvContent != null && html.contentFragment.wvContent.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, html.contentFragment.tvContent.getVisibility());
    }

    /** Opens a blank editor from the add menu of a teacher's list. */
    public static InsertNewsNoticeFragment newNotice(AppActivity app) {
        // Waiting for the list first makes sure the options menu holding the add item exists
        // before it is clicked.
        page(app, NewsNoticeFragment.class);
        shadowOf(app).clickMenuItem(R.id.menu_item_add);
        return page(app, InsertNewsNoticeFragment.class);
    }

    /** Saves the editor's form once the save is confirmed; the send button then shows. */
    public static void save(InsertMessageFragment insert) {
        // The save asks for confirmation, and the send button appears only once the save has
        // returned.
        insert.btnSave.performClick();
        RegisterTest.confirm("确定要执行此操作");
        waitFor("the saved draft", () -> insert.btnPush.getVisibility() == View.VISIBLE);
    }

    /** Sends what the editor saved, confirming, and leaves the editor. */
    public static void publish(InsertMessageFragment insert) {
        // Sending goes through two prompts: a confirmation before and a success notice after.
        insert.btnPush.performClick();
        RegisterTest.confirm("确定要执行此操作");
        RegisterTest.confirm("操作成功");
    }

    @Test
    public void teacherPublishesAClassNoticeThatTheParentReads() {
        AppActivity app = openTile("teacher1", "teacher123", "班级通知");
        NewsNoticeFragment notices = page(app, NewsNoticeFragment.class);
        // The teacher starts with two notices. After publishing there are three, with the new one
        // first.
        assertEquals("[Parent meeting next Monday, Reading club starts]", rows(notices.textList, 2).toString());

        InsertNewsNoticeFragment insert = newNotice(app);
        insert.textInputEtTitle.setText("Swimming lesson");
        insert.textInputEtContent.setText("Bring a swimsuit on Thursday.");
        // Clicking the first tag fills the tag choice. The untitled test does the same, so there
        // only the missing title differs.
        insert.tagFragment.tagFlowLayout.getChildAt(0).performClick();
        save(insert);
        publish(insert);
        NewsNoticeFragment again = page(app, NewsNoticeFragment.class);
        assertEquals("Swimming lesson", rows(again.textList, 3).get(0));

        // openTile logs in again, now as the parent. The one-second pause inside it separates this
        // login from the teacher's.
        AppActivity parent = openTile(PARENT, PARENT_PASSWORD, "班级通知");
        NewsNoticeFragment received = page(parent, NewsNoticeFragment.class);
        assertEquals("Swimming lesson", rows(received.textList, 3).get(0));
        tapRow(received.textList, 0);
        ShowNewsNoticeFragment shown = page(parent, ShowNewsNoticeFragment.class);
        waitFor("the notice", () -> textOf(shown.getView()).contains("Bring a swimsuit on Thursday."));
    }

    @Test
    public void noticeWithoutTitleIsRefusedBeforeItIsSent() {
        InsertNewsNoticeFragment insert = newNotice(openTile("teacher1", "teacher123", "班级通知"));
        insert.textInputEtContent.setText("No title here.");
        insert.tagFragment.tagFlowLayout.getChildAt(0).performClick();
        // The save is clicked directly because no confirmation follows a refused form. Idling the
        // looper lets the toast post.
        insert.btnSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入标题", latestToast());
        // The notice never received an id, which shows nothing was saved.
        assertTrue(TextUtils.isEmpty(insert.notice.getId()));
    }

    @Test
    public void pushedNoticeOpensWithTheServersContent() {
        MainActivity main = MainTest.main(PARENT, PARENT_PASSWORD);
        CustomMessage push = new CustomMessage();
        // The push carries only a short body. The page must show text that is not in the push, so
        // it has to load the notice by id.
        push.message = "{\"messageType\":1,\"content\":{\"id\":\"61\",\"title\":\"Sports day on Friday\","
                + "\"content\":\"Sports day\",\"updateTime\":\"2024-05-06 09:00:00\"}}";
        // navigateToMessage starts an AppActivity from the main screen, and the detail page inside
        // it is then awaited.
        PushMessageReceiver.navigateToMessage(main, push);
        ShowNewsNoticeFragment shown = page(launchNext(AppActivity.class), ShowNewsNoticeFragment.class);
        waitFor("the notice as the server has it", () -> textOf(shown.getView()).contains("Students wear sports clothes"));
    }
}
