/*
 * Tests leave requests. A parent asks for one day of sick leave and revokes it, and a request that
 * ends before it starts is refused on the device. A teacher agrees to one pending request and
 * refuses another with a reason, then finds both under the approvals filter. askLeave waits for
 * the parent's two seeded rows before opening the form from the add menu. status reads a row's
 * Leave status so it can be checked after returning to the list.
 */
package com.calmeren.school;

import static com.calmeren.school.NewsNoticeTest.openTile;
import static com.calmeren.school.NewsNoticeTest.page;
import static com.calmeren.school.NewsNoticeTest.rows;
import static com.calmeren.school.NewsNoticeTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.calmeren.school.entity.server.Leave;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.leave.AskLeaveFragment;
import com.calmeren.school.ui.app.fragment.leave.LeaveFragment;
import com.calmeren.school.ui.app.fragment.leave.ShowLeaveFragment;
import com.calmeren.school.ui.app.fragment.leave.ShowLeaveTeacherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest extends AppTestBase {

    static AskLeaveFragment askLeave(AppActivity app) {
        // Waiting for the two seeded rows keeps the add menu from being used while the list is
        // still loading.
        rows(page(app, LeaveFragment.class).textList, 2);
        shadowOf(app).clickMenuItem(R.id.menu_item_add);
        return page(app, AskLeaveFragment.class);
    }

    static Leave.Status status(LeaveFragment list, int row) {
        return ((Leave) list.textList.getData().get(row)).getStatus();
    }

    @Test
    public void parentAsksForLeaveAndRevokesIt() {
        AppActivity app = openTile(PARENT, PARENT_PASSWORD, "请假");
        AskLeaveFragment ask = askLeave(app);
        // The second type tag is expected to be the sick type, which is asserted after saving.
        ask.typeFragment.tagFlowLayout.getChildAt(1).performClick();
        // The second time tag is expected to give a one-day span, checked below as 24 × 60 × 60 ×
        // 1000 = 86400000 ms.
        ask.timeFragment.tagFragment.tagFlowLayout.getChildAt(1).performClick();
        ask.textInputEtReason.setText("Dentist appointment");
        ask.btnYes.performClick();
        RegisterTest.confirm("操作成功");

        LeaveFragment list = page(app, LeaveFragment.class);
        // The new request is listed first, on top of the two seeded rows.
        assertEquals("Dentist appointment", rows(list.textList, 3).get(0));
        Leave asked = (Leave) list.textList.getData().get(0);
        assertEquals(Leave.Type.SICK, asked.getType());
        assertEquals(86400000L, asked.getEndDate().getTime() - asked.getBeginDate().getTime());

        tapRow(list.textList, 0);
        ShowLeaveFragment shown = page(app, ShowLeaveFragment.class);
        assertEquals(View.VISIBLE, shown.btnRevoke.getVisibility());
        shown.btnRevoke.performClick();
        RegisterTest.confirm("确定撤销该请假吗");
        waitFor("the revoked leave", () -> shown.btnRevoke.getVisibility() == View.GONE);
        assertTrue(textOf(shown.getView()).contains("已撤销"));

        // Going back loads the list again, so the status read from it shows that the server kept
        // the revocation.
        app.onBackPressed();
        LeaveFragment again = page(app, LeaveFragment.class);
        rows(again.textList, 3);
        waitFor("the kept status", () -> status(again, 0) == Leave.Status.CANCELED);
    }

    @Test
    public void leaveEndingBeforeItStartsIsRefused() {
        AskLeaveFragment ask = askLeave(openTile(PARENT, PARENT_PASSWORD, "请假"));
        ask.textInputEtReason.setText("Dentist appointment");
        Calendar begin = Calendar.getInstance();
        begin.add(Calendar.DAY_OF_MONTH, 2);
        // The callback made with true sets the begin time and the one made with false sets the end
        // time. Here the begin is two days ahead and the end is now.
        ask.timeFragment.createPickerCallback(true).invoke(null, begin);
        ask.timeFragment.createPickerCallback(false).invoke(null, Calendar.getInstance());
        ask.btnYes.performClick();
        // Idling runs the posted work so the refusal toast can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开始时间不能晚于结束时间", latestToast());
    }

    @Test
    public void teacherAgreesToOneLeaveAndRefusesAnother() {
        AppActivity app = openTile("teacher1", "teacher123", "请假");
        LeaveFragment list = page(app, LeaveFragment.class);
        // The teacher's pending list holds the two seeded requests.
        assertEquals("[Family trip, Fever, seeing the doctor]", rows(list.textList, 2).toString());

        tapRow(list.textList, 0);
        ShowLeaveTeacherFragment family = page(app, ShowLeaveTeacherFragment.class);
        assertEquals(View.VISIBLE, family.llTeacher.getVisibility());
        family.btnAgree.performClick();
        RegisterTest.confirm("确定要执行此操作");
        waitFor("the agreed leave", () -> family.llTeacher.getVisibility() == View.GONE);
        assertTrue(textOf(family.getView()).contains("已同意"));

        app.onBackPressed();
        LeaveFragment waiting = page(app, LeaveFragment.class);
        // After the agreement, only the fever request is still pending.
        assertEquals("[Fever, seeing the doctor]", rows(waiting.textList, 1).toString());
        tapRow(waiting.textList, 0);
        ShowLeaveTeacherFragment fever = page(app, ShowLeaveTeacherFragment.class);
        fever.btnDisagree.performClick();
        MaterialDialog reason = MeTest.dialog("不同意");
        // Idling lays out the dialog so its input field exists before text is set.
        shadowOf(Looper.getMainLooper()).idle();
        DialogInputExtKt.getInputField(reason).setText("Please bring a doctor's note");
        DialogActionExtKt.getActionButton(reason, WhichButton.POSITIVE).performClick();
        waitFor("the refused leave", () -> fever.flDisagree.getVisibility() == View.VISIBLE
                && textOf(fever.getView()).contains("Please bring a doctor's note"));

        // Nothing waits any more; the decided ones are under "my approvals".
        app.onBackPressed();
        LeaveFragment none = page(app, LeaveFragment.class);
        // With both requests decided, the pending list is empty.
        rows(none.textList, 0);
        shadowOf(app).clickMenuItem(R.id.menu_item_change);
        // Picking by the MY_APPROVAL ordinal relies on the dialog's options following the order of
        // the Status enum.
        MeTest.choose(MeTest.dialog("请假状态"), Leave.Status.MY_APPROVAL.ordinal());
        // The approvals filter shows three rows: the two just decided plus the birthday request.
        assertEquals("[Family trip, Fever, seeing the doctor, Grandmother's birthday]", rows(none.textList, 3).toString());
        assertEquals(Leave.Status.AGREE, status(none, 0));
        assertEquals(Leave.Status.DISAGREE, status(none, 1));
    }
}
