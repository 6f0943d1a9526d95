/*
 * Robolectric tests of the "me" tab, plus helpers other test classes reuse: me logs in and opens
 * the tab, tapItem clicks a menu entry by title, dialog waits for the latest MaterialDialog
 * showing a text, choose clicks a row of a list dialog, and started describes the next started
 * activity. The tests cover the forced and optional name edits, checked by logging in again,
 * switching the selected student, keeping the push setting, menu items that open screens, and
 * logging out. The stored settings and session singletons are reset to null so that their next
 * getInstance reads what was kept.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.people.Parent;
import com.calmeren.school.entity.people.Teacher;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.login.LoginActivity;
import com.calmeren.school.ui.main.MainActivity;
import com.calmeren.school.ui.main.fragment.MeFragment;
import com.calmeren.school.ui.utils.activity.AppEditionActivity;
import com.calmeren.school.ui.utils.activity.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.SettingsStore;
import app.prefs.UserSession;

/**
 * Runs on Robolectric with the shared server and helpers of AppTestBase.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends AppTestBase {

    public static MeFragment me(String userName, String password) {
        MainActivity main = MainTest.main(userName, password);
        main.findViewById(R.id.tab_me).performClick();
        // The menu list's adapter must exist too, because tapItem reads its data and rows.
        waitFor("the me tab", () -> MainTest.shown(main) instanceof MeFragment
                && ((MeFragment) MainTest.shown(main)).configureFragment.recyclerView.getAdapter() != null);
        return (MeFragment) MainTest.shown(main);
    }

    /** Taps the menu item of that title. */
    public static void tapItem(MeFragment me, String title) {
        RecyclerView recycler = me.configureFragment.recyclerView;
        recycler.measure(0, 0);
        // The box is taller than in MainTest.tap, so rows further down the menu are laid out and
        // found by position.
        recycler.layout(0, 0, 1000, 3000);
        for (int i = 0; i < me.configureFragment.getData().size(); i++) {
            // Each menu entry is a Text, matched by its title; the first match is clicked.
            if (title.equals(((Text) me.configureFragment.getData().get(i)).title)) {
                me.configureFragment.onItemClick(me.configureFragment.adapter, recycler.getLayoutManager().findViewByPosition(i), i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    public static MaterialDialog dialog(String text) {
        waitFor("a dialog with " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the most recent dialog is checked, and it must be a showing MaterialDialog
            // whose whole view contains the text.
            return dialog instanceof MaterialDialog && dialog.isShowing() && textOf(dialog.getWindow().getDecorView()).contains(text);
        });
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the list item at that position in a list dialog. */
    public static void choose(MaterialDialog dialog, int position) {
        RecyclerView list = DialogListExtKt.getRecyclerView(dialog);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Rows outside the 1000 by 2000 box are not laid out, and findViewByPosition returns null
        // for them.
        list.getLayoutManager().findViewByPosition(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A missing route extra concatenates as "null", which itemsOpenTheirScreens expects for
        // screens opened without a route.
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("fragmentRoute");
    }

    @Test
    public void emptyNameForcesTheNameEditAndSavesIt() {
        MeFragment me = me("parent2", "parent234");
        // This account has no name yet, so the name dialog opens at once, together with the
        // prompting toast.
        MaterialDialog dialog = dialog("修改姓名");
        assertEquals("请先完善您的姓名", latestToast());
        DialogInputExtKt.getInputField(dialog).setText("Zhou Min");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        waitFor("the saved name", () -> "Zhou Min".equals(me.userInformFragment.tvName.getText().toString()));
        // The server keeps it: a new login reads it back.
        RegisterTest.logIn("parent2", "parent234");
        waitFor("the new login", () -> app.home.AppListManager.Holder.instance != null);
        // For a parent account, the extra user data is a Parent.
        assertEquals("Zhou Min", ((Parent) MyApplication.user.getOtherData()).getName());
    }

    @Test
    public void teacherEditsTheNameOnTheTeacherRecord() {
        MeFragment me = me("teacher1", "teacher123");
        String name = MyApplication.user.getOtherData().getName();
        me.userInformFragment.tvName.performClick();
        MaterialDialog cancelled = dialog("修改姓名");
        DialogInputExtKt.getInputField(cancelled).setText("Wang Li");
        // The negative button discards the typed name, so the stored name stays as it was.
        DialogActionExtKt.getActionButton(cancelled, WhichButton.NEGATIVE).performClick();
        assertEquals(name, MyApplication.user.getOtherData().getName());

        me.userInformFragment.tvName.performClick();
        MaterialDialog dialog = dialog("修改姓名");
        DialogInputExtKt.getInputField(dialog).setText("Wang Li");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        waitFor("the saved name", () -> "Wang Li".equals(me.userInformFragment.tvName.getText().toString()));
        RegisterTest.logIn("teacher1", "teacher123");
        waitFor("the new login", () -> app.home.AppListManager.Holder.instance != null);
        // For a teacher account, the saved name is read back on a Teacher record.
        assertEquals("Wang Li", ((Teacher) MyApplication.user.getOtherData()).getName());
    }

    @Test
    public void parentChangesTheSelectedStudent() {
        MeFragment me = me("parent2", "parent234");
        // The forced name dialog of this account is dismissed first, so the menu can be used.
        DialogActionExtKt.getActionButton(dialog("修改姓名"), WhichButton.NEGATIVE).performClick();
        assertEquals("Zhang Wei", MyApplication.user.getSelectStudent().getName());
        tapItem(me, "切换学生");
        // Position 1 is the second student in the list, and it becomes the selected one.
        choose(dialog("Li Ming"), 1);
        assertEquals("Li Ming", MyApplication.user.getSelectStudent().getName());
        // The menu's student item also shows the new choice as its summary.
        assertEquals("Li Ming", ((Text) me.studentChangeItem).summary);
    }

    @Test
    public void pushSwitchIsKept() {
        MeFragment me = me(PARENT, PARENT_PASSWORD);
        // Personalized push starts enabled.
        assertTrue(SettingsStore.getInstance(me.getContext()).isPersonalizedPush());
        tapItem(me, "设置");
        choose(dialog("个性化推送"), 1);
        assertFalse(SettingsStore.getInstance(me.getContext()).isPersonalizedPush());
        // Clearing the singleton makes getInstance build a new store, so the false value must come
        // from what was saved.
        SettingsStore.SettingsStoreHolder.instance = null;
        assertFalse(SettingsStore.getInstance(me.getContext()).isPersonalizedPush());
    }

    @Test
    public void itemsOpenTheirScreens() {
        MeFragment me = me(PARENT, PARENT_PASSWORD);
        tapItem(me, "帮助");
        // Help and edition screens get no route extra, hence the " null" suffix.
        assertEquals(HelpActivity.class.getName() + " null", started());
        tapItem(me, "版本");
        assertEquals(AppEditionActivity.class.getName() + " null", started());
        tapItem(me, "修改密码");
        assertEquals(AppActivity.class.getName() + " /school/fragment/app/resetPassword", started());
    }

    @Test
    public void logOutReturnsToLoginWithThePasswordCleared() {
        MeFragment me = me(PARENT, PARENT_PASSWORD);
        tapItem(me, "退出登录");
        // Logging out starts LoginActivity, which is consumed here before the session is checked.
        launchNext(LoginActivity.class);
        assertEquals("", MyApplication.user.getPassword());
        // The session singleton is cleared so that the next getInstance reads the stored session:
        // the user name is kept while the password is empty.
        UserSession.UserSessionHolder.instance = null;
        UserSession stored = UserSession.getInstance(me.getContext());
        assertEquals(PARENT, stored.getUserName());
        assertTrue(TextUtils.isEmpty(stored.getPassword()));
    }
}
