/*
 * Tests changing a password. resetPassword logs in as the base class's parent, opens AppActivity
 * with the same title and fragment route the Me tab uses, waits for the reset fragment, types the
 * given old password and "new456" twice, and presses yes. One test expects the success dialog, a
 * cleared old-password field, the stored user password updated and a new login with it; the other
 * expects the server's message as a toast and the typed old password left in place.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.ResetPasswordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends AppTestBase {

    /** Logged in, the reset page as the Me tab opens it, old and new passwords typed. */
    static ResetPasswordFragment resetPassword(String oldPassword) {
        RegisterTest.logIn(PARENT, PARENT_PASSWORD);
        // The login has to finish first so that MyApplication.user is set when the reset page
        // reads and updates it.
        LoginTest.waitForLogin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class)
                .putExtra("title", "修改密码")
                .putExtra("fragmentRoute", "/school/fragment/app/resetPassword");
        // setup runs the activity through create, start and resume, so the route extra is handled
        // as when the Me tab launches it.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        waitFor("the reset page", () -> activity.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof ResetPasswordFragment);
        ResetPasswordFragment fragment = (ResetPasswordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl);
        fragment.etOldPassword.setText(oldPassword);
        fragment.etNewPassword1.setText("new456");
        fragment.etNewPassword2.setText("new456");
        fragment.btnYes.performClick();
        return fragment;
    }

    @Test
    public void newPasswordLogsIn() {
        ResetPasswordFragment fragment = resetPassword(PARENT_PASSWORD);
        RegisterTest.confirm("操作成功");
        // On success the old-password field is emptied.
        assertEquals("", fragment.etOldPassword.getText().toString());
        assertEquals("new456", MyApplication.user.getPassword());
        RegisterTest.logIn(PARENT, "new456");
        LoginTest.waitForLogin();
    }

    @Test
    public void wrongOldPasswordShowsServerMessage() {
        ResetPasswordFragment fragment = resetPassword("wrong");
        waitFor("the server's message", () -> "旧密码错误".equals(latestToast()));
        // On failure the field keeps what was typed.
        assertEquals("wrong", fragment.etOldPassword.getText().toString());
    }
}
