/*
 * Follows one homework round trip. A teacher deletes a seeded homework, then adds, saves, edits
 * and publishes a new one. The parent then sees the new homework, opens it and confirms reading
 * it. Helpers from NewsNoticeTest open the tile, find pages and read or tap rows. titles reads the
 * Homework titles once rows has been given the expected count.
 */
package com.calmeren.school;

import static com.calmeren.school.NewsNoticeTest.openTile;
import static com.calmeren.school.NewsNoticeTest.page;
import static com.calmeren.school.NewsNoticeTest.rows;
import static com.calmeren.school.NewsNoticeTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.Homework;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.homework.HomeworkStudentFragment;
import com.calmeren.school.ui.app.fragment.homework.InsertHomeworkFragment;
import com.calmeren.school.ui.app.fragment.homework.ShowHomeworkFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest extends AppTestBase {

    /**
     * Calls rows with the expected count first, then reads the title of each entry; every entry
     * must be a Homework.
     */
    static List<String> titles(TextListFragment list, int count) {
        rows(list, count);
        List<String> titles = new ArrayList<>();
        for (TextBean homework : list.getData()) titles.add(((Homework) homework).title);
        return titles;
    }

    @Test
    public void teacherSetsHomeworkAndTheParentOpensIt() {
        AppActivity teacher = openTile("teacher1", "teacher123", "作业");
        HomeworkStudentFragment list = page(teacher, HomeworkStudentFragment.class);
        assertEquals("[Maths exercise 3, Read chapter 2]", titles(list.textList, 2).toString());

        // Deletes a homework from its page.
        tapRow(list.textList, 1);
        ShowHomeworkFragment shown = page(teacher, ShowHomeworkFragment.class);
        // The menu is rebuilt and the looper idled so the show page's delete item exists in the
        // shadow options menu before it is selected.
        teacher.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        teacher.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(teacher).getOptionsMenu().findItem(R.id.menu_item_delete));
        RegisterTest.confirm("确定要执行此操作");
        RegisterTest.confirm("操作成功");
        // After the deletion only Maths exercise 3 remains.
        assertEquals("[Maths exercise 3]", titles(page(teacher, HomeworkStudentFragment.class).textList, 1).toString());

        // Adds one, edits and sends it.
        shadowOf(teacher).clickMenuItem(R.id.menu_item_add);
        InsertHomeworkFragment insert = page(teacher, InsertHomeworkFragment.class);
        insert.textInputEtTitle.setText("Spelling list");
        insert.textInputEtContent.setText("Learn ten words.");
        // Tapping the first tag in the flow layout selects it before the first save.
        insert.tagFragment.tagFlowLayout.getChildAt(0).performClick();
        NewsNoticeTest.save(insert);
        // Changing the content after the first save and saving again brings two confirmation
        // dialogs before the publish step.
        insert.textInputEtContent.setText("Learn twelve words.");
        insert.btnSave.performClick();
        RegisterTest.confirm("确定要执行此操作");
        RegisterTest.confirm("点击发布后才会推送给家长");
        NewsNoticeTest.publish(insert);
        // The new homework is listed before the older one.
        assertEquals("[Spelling list, Maths exercise 3]", titles(page(teacher, HomeworkStudentFragment.class).textList, 2).toString());

        AppActivity parent = openTile(PARENT, PARENT_PASSWORD, "作业");
        HomeworkStudentFragment received = page(parent, HomeworkStudentFragment.class);
        assertEquals("[Spelling list, Maths exercise 3]", titles(received.textList, 2).toString());
        tapRow(received.textList, 0);
        ShowHomeworkFragment homework = page(parent, ShowHomeworkFragment.class);
        // The parent's page must show the edited content, not the text first saved.
        waitFor("the homework", () -> textOf(homework.getView()).contains("Learn twelve words."));
        homework.btnConfirmRead.performClick();
        // The confirm button is hidden once the read mark is stored.
        waitFor("the read mark", () -> homework.btnConfirmRead.getVisibility() == View.GONE);
    }
}
