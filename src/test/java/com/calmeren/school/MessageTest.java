/*
 * Drives the notice detail page under Robolectric. Each test logs in, opens a home tile and taps a
 * list row through open, then inspects either the read-statistics pie chart or the comment
 * section. The waiting and tapping helpers come from NewsNoticeTest, so every assertion runs only
 * after the page and its rows have loaded.
 */
package com.calmeren.school;

import static com.calmeren.school.NewsNoticeTest.openTile;
import static com.calmeren.school.NewsNoticeTest.page;
import static com.calmeren.school.NewsNoticeTest.rows;
import static com.calmeren.school.NewsNoticeTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.news_notice.NewsNoticeFragment;
import com.calmeren.school.ui.app.fragment.news_notice.ShowNewsNoticeFragment;
import com.calmeren.school.ui.utils.fragment.show.CommentFragment;
import com.calmeren.school.ui.utils.fragment.show.PieChartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTestBase {

    /** Opens the row of that list (a home tile) as that user. */
    static ShowNewsNoticeFragment open(String userName, String password, String tile, int rowCount, int row) {
        // openTile returns the app host the tile launched, and page blocks until that host's
        // container holds the list.
        AppActivity app = openTile(userName, password, tile);
        NewsNoticeFragment list = page(app, NewsNoticeFragment.class);
        // Waiting for exactly rowCount rows before tapping means tapRow never looks up a position
        // the adapter has not bound yet. A wrong count fails here by timeout instead of at the
        // tap.
        rows(list.textList, rowCount);
        tapRow(list.textList, row);
        return page(app, ShowNewsNoticeFragment.class);
    }

    @Test
    public void teacherSeesWhoReadTheNotice() {
        ShowNewsNoticeFragment shown = open("teacher1", "teacher123", "班级通知", 2, 1);
        PieChartFragment pie = shown.readStatisticFragment.statisticFragment;
        // The pie fills asynchronously, so the test waits on the entry count. Entry 0 is the
        // unread slice and entry 1 the read slice, as the two labels show: one reader and one
        // non-reader.
        waitFor("the read counts", () -> pie.entries.size() == 2);
        assertEquals("未读 ( 1人 )", pie.entries.get(0).getLabel());
        assertEquals("已读 ( 1人 )", pie.entries.get(1).getLabel());

        // Selecting the read slice with a null highlight opens a dialog of readers. Its total must
        // match the 1 in the slice label.
        pie.onValueSelected(pie.entries.get(1), null);
        MaterialDialog read = MeTest.dialog("Li Hua(13800000001)");
        assertEquals(true, textOf(read.getWindow().getDecorView()).contains("合计 : 1"));
        DialogActionExtKt.getActionButton(read, WhichButton.POSITIVE).performClick();
        // The test expects a second dialog, holding another user's number, after the positive
        // button is pressed.
        MeTest.dialog("(13800000003)");
    }

    @Test
    public void parentLikesWritesAndDeletesComments() {
        ShowNewsNoticeFragment shown = open(PARENT, PARENT_PASSWORD, "学校通知", 1, 0);
        CommentFragment comments = shown.commentFragment;
        // The first comment's title begins with the colon, while the comment this parent adds
        // below carries a name before it.
        assertEquals(": Thank you, we will.", rows(comments.textList, 2).get(0));
        // Because comments exist, the list leaves its empty view unset, in contrast to
        // emptyCommentListShowsTheEmptyView.
        assertNull(comments.textList.emptyView);
        // Both waits compare the label text, going from 0 to 1 after one tap.
        waitFor("the likes", () -> "0".equals(comments.tvThumbsUp.getText().toString()));
        comments.tvThumbsUp.performClick();
        waitFor("the like", () -> "1".equals(comments.tvThumbsUp.getText().toString()));

        comments.tvComment.performClick();
        MaterialDialog input = MeTest.dialog("写评论");
        // Idling the main looper lets the dialog finish its setup before text is written to its
        // input field.
        shadowOf(Looper.getMainLooper()).idle();
        DialogInputExtKt.getInputField(input).setText("We will be there.");
        DialogActionExtKt.getActionButton(input, WhichButton.POSITIVE).performClick();
        // The count going from 2 to 3 confirms the post, and the new comment then sits at row 0,
        // ahead of the older ones.
        waitFor("the new comment", () -> comments.textList.getData().size() == 3);
        assertEquals("Li Hua: We will be there.", rows(comments.textList, 3).get(0));

        // Tapping the parent's own comment at row 0 brings a delete prompt. Confirming it brings
        // the count back to 2.
        tapRow(comments.textList, 0);
        RegisterTest.confirm("确定删除");
        waitFor("the deleted comment", () -> comments.textList.getData().size() == 2);

        // The server keeps the like and the deletion.
        shown.appActivity.onBackPressed();
        // Going back reloads the list, and reopening row 0 builds a new detail page, so again
        // reads fresh state rather than the widgets checked above.
        NewsNoticeFragment list = page(shown.appActivity, NewsNoticeFragment.class);
        rows(list.textList, 1);
        tapRow(list.textList, 0);
        CommentFragment again = page(shown.appActivity, ShowNewsNoticeFragment.class).commentFragment;
        waitFor("the kept like", () -> "1".equals(again.tvThumbsUp.getText().toString()));
        assertEquals(": Thank you, we will.", rows(again.textList, 2).get(0));
    }

    @Test
    public void emptyCommentListShowsTheEmptyView() {
        CommentFragment comments = open(PARENT, PARENT_PASSWORD, "班级新闻", 2, 0).commentFragment;
        // The wait covers both the list's view and its empty view, since the next line reads
        // emptyView's parent.
        waitFor("the comment list", () -> comments.textList.getView() != null && comments.textList.emptyView != null);
        // The empty view must sit inside the list's own fl container.
        assertSame(comments.textList.fl, comments.textList.emptyView.getParent());
        assertEquals(0, comments.textList.getData().size());
    }
}
