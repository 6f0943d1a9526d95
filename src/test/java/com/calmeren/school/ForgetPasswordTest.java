/*
 * Resets the parent's password through the SMS code flow started from the login page. Afterwards
 * the old password is refused and the new one logs in. The code is read from the test server only
 * after sending has succeeded, so the send must finish before the code field is filled.
 */
package com.calmeren.school;

import static org.junit.Assert.assertTrue;

import com.calmeren.school.ui.forget_password.ForgetPasswordActivity;
import com.calmeren.school.ui.forget_password.ForgetPasswordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest extends AppTestBase {

    @Test
    public void newPasswordLogsInAndOldOneNoLonger() {
        LoginTest.userNameLogin().btnForgetPassword.performClick();
        ForgetPasswordActivity activity = launchNext(ForgetPasswordActivity.class);
        ForgetPasswordFragment fragment = (ForgetPasswordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl);
        // Both child fragments' views must exist before their fields are used through the parent
        // fragment.
        waitFor("the code and password parts", () -> fragment.codeFragment.etPhoneNumber != null && fragment.passwordFragment.etPassword != null);
        fragment.etPhoneNumber.setText(PARENT_PHONE);
        fragment.btnGetVerificationCode.performClick();
        waitFor("the code to be sent", () -> fragment.codeFragment.sendSuccess);
        // The verification code is the one the test server issued for this phone.
        fragment.etVerificationCode.setText(server.smsCode(PARENT_PHONE));
        fragment.etPassword.setText("new456");
        fragment.etPasswordAgain.setText("new456");
        fragment.btnYes.performClick();
        RegisterTest.confirm("密码修改成功");
        // A successful change closes the reset activity.
        assertTrue(activity.isFinishing());

        RegisterTest.logIn(PARENT, PARENT_PASSWORD);
        // The same account and old password must now produce the wrong-credentials toast.
        waitFor("the old password to be refused", () -> "用户名或密码错误".equals(latestToast()));
        RegisterTest.logIn(PARENT, "new456");
        LoginTest.waitForLogin();
    }
}
