/*
 * Drives registration through Robolectric. registerScreen opens the register page from a fresh
 * login screen, waits for its code and password parts, then fills the name, phone, both passwords
 * and the agreement from the fixed constants. The success test asks for an SMS code, reads it back
 * from the test server, registers, confirms the success dialog and logs in with the phone as the
 * user name. The refusal tests break one field and expect a toast hint with no dialog. confirm and
 * logIn are static so other tests reuse them.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Parent;
import com.calmeren.school.ui.login.LoginByUserNameFragment;
import com.calmeren.school.ui.register.RegisterActivity;
import com.calmeren.school.ui.register.RegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.home.AppListManager;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestBase {
    static final String PHONE = "13900000009", NAME = "Zhao Lei", PASSWORD = "zhao123";

    /** Waits for a dialog showing that text, then presses its confirm button. */
    public static void confirm(String text) {
        // Checking the type, isShowing and the text together keeps the click off an older or
        // closed dialog that is still the latest one.
        waitFor("a dialog with " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof MaterialDialog && dialog.isShowing()
                    && textOf(dialog.getWindow().getDecorView()).contains(text);
        });
        // Takes the latest dialog again, so this assumes no other dialog opened after the wait
        // passed.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    }

    /** Types the user name and password into a new login screen and presses login. */
    public static void logIn(String userName, String password) {
        LoginByUserNameFragment login = LoginTest.userNameLogin();
        login.etUserName.setText(userName);
        login.etPassword.setText(password);
        login.cbAgree.setChecked(true);
        // Cleared so callers can wait for it to become non-null as the sign that this login
        // finished, as the success test does.
        AppListManager.Holder.instance = null;
        login.btnLogin.performClick();
    }

    static RegisterFragment registerScreen() {
        LoginTest.userNameLogin().btnRegister.performClick();
        RegisterActivity activity = launchNext(RegisterActivity.class);
        RegisterFragment fragment = (RegisterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl);
        // Filling the fields before the child fragments have bound their views could leave them
        // unset, so the wait is on those children's fields being non-null.
        waitFor("the code and password parts", () -> fragment.codeFragment.etPhoneNumber != null && fragment.passwordFragment.etPassword != null);
        fragment.etParentName.setText(NAME);
        fragment.etPhoneNumber.setText(PHONE);
        fragment.etPassword.setText(PASSWORD);
        fragment.etPasswordAgain.setText(PASSWORD);
        fragment.cbAgree.setChecked(true);
        return fragment;
    }

    @Test
    public void registeredParentLogsInWithPhoneAsUserName() {
        RegisterFragment fragment = registerScreen();
        fragment.btnGetVerificationCode.performClick();
        // The server holds a code for PHONE only after the send has succeeded, so reading it
        // earlier would find none.
        waitFor("the code to be sent", () -> fragment.codeFragment.sendSuccess);
        fragment.etVerificationCode.setText(server.smsCode(PHONE));
        fragment.btnRegister.performClick();
        confirm("注册成功");
        // Pressing the success dialog's confirm button finishes the register activity.
        assertTrue(fragment.getActivity().isFinishing());

        logIn(PHONE, PASSWORD);
        waitFor("login to finish", () -> AppListManager.Holder.instance != null);
        assertEquals(PHONE, MyApplication.user.getPhoneNumber());
        // For a parent account the user's other data is a Parent carrying the name typed at
        // registration.
        assertEquals(NAME, ((Parent) MyApplication.user.getOtherData()).getName());
    }

    /** Refused before anything is sent: no request's wait dialog shows. */
    public void assertRefused(RegisterFragment fragment, String hint) {
        fragment.etVerificationCode.setText("123456");
        fragment.btnRegister.performClick();
        waitFor("the hint " + hint, () -> String.valueOf(latestToast()).contains(hint));
        // registerScreen opens no dialog, so a null latest dialog means no request's wait dialog
        // opened.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        RegisterFragment fragment = registerScreen();
        // Appending one character makes the repeated password differ, for example "zhao123"
        // against "zhao123x".
        fragment.etPasswordAgain.setText(PASSWORD + "x");
        assertRefused(fragment, "两次输入的密码不一致");
    }

    @Test
    public void uncheckedAgreementIsRefused() {
        RegisterFragment fragment = registerScreen();
        fragment.cbAgree.setChecked(false);
        assertRefused(fragment, "请先阅读并同意用户协议和隐私政策");
    }
}
