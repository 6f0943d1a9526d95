/*
 * Drives the evaluation pages. A parent replies to a teacher's evaluation, and a blank reply is
 * stopped on the device. A teacher adds an evaluation for a student found by search, and a teacher
 * deletes one. firstOfParent is the shared entry point for the parent tests: it asserts the two
 * seeded rows and opens the first. The teacher tests come back to EvaluationTeacherFragment after
 * the confirmation dialogs and wait on its list size to see the server's change.
 */
package com.calmeren.school;

import static com.calmeren.school.AchievementTest.click;
import static com.calmeren.school.AchievementTest.items;
import static com.calmeren.school.AchievementTest.open;
import static com.calmeren.school.AchievementTest.page;
import static com.calmeren.school.AchievementTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.evaluation.AddEvaluationFragment;
import com.calmeren.school.ui.app.fragment.evaluation.EvaluationFragment;
import com.calmeren.school.ui.app.fragment.evaluation.EvaluationTeacherFragment;
import com.calmeren.school.ui.app.fragment.evaluation.ShowEvaluationFragment;
import com.calmeren.school.ui.app.fragment.evaluation.ShowEvaluationParentFragment;
import com.calmeren.school.ui.utils.fragment.SearchStudentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import standin.server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest extends AppTestBase {
    /**
     * Login of the seeded teacher account used by both teacher tests.
     */
    static final String TEACHER = "teacher1", TEACHER_PASSWORD = "teacher123";

    /**
     * Asserts the exact order of the two seeded evaluations, so a change in server ordering fails
     * here before either parent test goes further.
     */
    static ShowEvaluationParentFragment firstOfParent(AppActivity activity) {
        EvaluationFragment list = page(activity, EvaluationFragment.class);
        assertEquals("[Wang Fang | Li Ming listens carefully in class and helps his classmates., "
                + "Wang Fang | Li Ming made steady progress in maths this term.]", items(list.textListFragment, 2).toString());
        tapItem(list.textListFragment, 0);
        return page(activity, ShowEvaluationParentFragment.class);
    }

    @Test
    public void parentAnswersTheTeachersEvaluation() {
        AppActivity activity = open(PARENT, PARENT_PASSWORD, "评价");
        ShowEvaluationParentFragment show = firstOfParent(activity);
        // Before answering, the reply form is shown and the parent's answer area is hidden; a
        // successful answer swaps the two.
        assertEquals(View.VISIBLE, show.llEvaluate.getVisibility());
        assertEquals(View.GONE, show.flParentEvaluation.getVisibility());

        show.textInputEtEvaluation.setText("We read together every evening.");
        click(show.btnYes);
        waitFor("the answer", () -> show.llEvaluate.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, show.flParentEvaluation.getVisibility());
        String text = textOf(show.getView());
        assertTrue(text, text.contains("家长评价") && text.contains("Li Hua") && text.contains("We read together every evening."));
    }

    @Test
    public void blankAnswerIsRefusedBeforeItIsSent() {
        AtomicInteger sent = new AtomicInteger();
        // Replacing this route with a counting handler lets the test prove that nothing reached
        // the server. If it were called, the handler would still reply ok.
        server.route("/school/evaluation/parentEvaluate", true, r -> {
            sent.incrementAndGet();
            return SchoolServer.Reply.ok("");
        });
        AppActivity activity = open(PARENT, PARENT_PASSWORD, "评价");
        ShowEvaluationParentFragment show = firstOfParent(activity);
        // Text made only of spaces is expected to count as blank, so it must be refused like empty
        // input.
        show.textInputEtEvaluation.setText("   ");
        click(show.btnYes);
        waitFor("the hint", () -> "请输入评价".equals(latestToast()));
        assertEquals(View.VISIBLE, show.llEvaluate.getVisibility());
        // After the refusal the evaluation model still holds no parent answer.
        assertNull(show.evaluation.parentEvaluation);
        assertEquals(0, sent.get());
    }

    @Test
    public void teacherAddsAnEvaluationForAFoundStudent() {
        AppActivity activity = open(TEACHER, TEACHER_PASSWORD, "评价");
        EvaluationTeacherFragment list = page(activity, EvaluationTeacherFragment.class);
        // The three seeded rows are loaded first, which makes the later count of four meaningful.
        items(list.textListFragment, 3);
        AchievementTest.menu(activity, R.id.menu_item_add, "添加");
        AddEvaluationFragment add = page(activity, AddEvaluationFragment.class);

        add.textInputEtSemester.setText("2024 autumn");
        SearchStudentFragment search = add.searchStudentFragment;
        // The field gets focus before text is set, as it would when a user types.
        search.acTvStudent.requestFocus();
        // Typing "I" is expected to match two students; the second suggestion is Zhang Wei, shown
        // with his student number.
        search.acTvStudent.setText("I");
        waitFor("the found students", () -> search.names != null && search.names.size() == 2);
        assertEquals("Zhang Wei (学号: 20230002)", search.names.get(1));
        // The item click listener is invoked directly with position and id 1, selecting the second
        // suggestion without a popup view.
        search.acTvStudent.getOnItemClickListener().onItemClick(null, null, 1, 1);
        add.textInputEtEvaluation.setText("Zhang Wei leads the reading group.");
        click(add.btnYes);
        RegisterTest.confirm("操作成功");

        EvaluationTeacherFragment back = page(activity, EvaluationTeacherFragment.class);
        // The list grows from three to four, and the new evaluation is expected at the top.
        waitFor("the new evaluation first", () -> back.textListFragment.getData().size() == 4);
        assertEquals("Zhang Wei | Zhang Wei leads the reading group.", items(back.textListFragment, 4).get(0));
    }

    @Test
    public void teacherDeletesAnEvaluation() {
        AppActivity activity = open(TEACHER, TEACHER_PASSWORD, "评价");
        EvaluationTeacherFragment list = page(activity, EvaluationTeacherFragment.class);
        // Zhang Wei's evaluation is first of the three; deleting it leaves Li Ming's two rows.
        assertEquals("Zhang Wei | Zhang Wei writes neat and lively compositions.", items(list.textListFragment, 3).get(0));
        tapItem(list.textListFragment, 0);
        page(activity, ShowEvaluationFragment.class);
        AchievementTest.menu(activity, R.id.menu_item_delete, "删除");
        // Deleting takes two dialogs: first the confirmation of the action, then the success
        // notice.
        RegisterTest.confirm("确定要执行此操作吗");
        RegisterTest.confirm("操作成功");

        EvaluationTeacherFragment back = page(activity, EvaluationTeacherFragment.class);
        waitFor("the list without it", () -> back.textListFragment.getData().size() == 2);
        assertEquals("[Li Ming | Li Ming listens carefully in class and helps his classmates., "
                + "Li Ming | Thank you, we will keep practising with him at home.]", items(back.textListFragment, 2).toString());
    }
}
