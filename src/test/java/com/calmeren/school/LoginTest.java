/*
 * Robolectric tests of logging in, both by user name and password and by phone and SMS code. The
 * tests start at the splash screen or at LoginActivity. Two helpers reach the user-name and code
 * fragments. waitForLogin treats a non-null AppListManager singleton as the sign that login
 * finished, then checks the token, the user type and the selected student. Failure cases check the
 * server's toast and an empty token, and the empty-field case also checks that no request dialog
 * appeared.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.ui.login.LoginActivity;
import com.calmeren.school.ui.login.LoginByUserNameFragment;
import com.calmeren.school.ui.login.LoginByVerificationCodeFragment;
import com.calmeren.school.ui.utils.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.text.TextUtils;

import app.home.AppListManager;

/**
 * Runs on Robolectric; the server, the credentials and the waits come from AppTestBase.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    public static LoginByUserNameFragment userNameLogin() {
        // setup() drives the activity to resumed, but the login fragment is committed later, so
        // the next line waits for it in R.id.fl.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor("user-name login", () -> login.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof LoginByUserNameFragment);
        return (LoginByUserNameFragment) login.getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    public static void waitForLogin() {
        // A non-null AppListManager instance is taken as the sign that login finished; the token,
        // type and student checks depend on that order.
        waitFor("login to finish", () -> AppListManager.Holder.instance != null);
        assertFalse(TextUtils.isEmpty(MyApplication.user.getToken()));
        assertEquals(User.UserType.PARENT, MyApplication.user.getUserType());
        assertEquals("Li Ming", MyApplication.user.getSelectStudent().getName());
    }

    @Test
    public void splashWithoutCredentialsOpensLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With no stored credentials, the activity the splash screen starts next must be
        // LoginActivity.
        LoginActivity login = launchNext(LoginActivity.class);
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof LoginByUserNameFragment);
    }

    @Test
    public void splashWithStoredCredentialsLogsIn() {
        // The credentials are stored on the shared user before the splash screen is built, because
        // it reads them during setup.
        MyApplication.user.setUserName(PARENT);
        MyApplication.user.setPassword(PARENT_PASSWORD);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForLogin();
    }

    @Test
    public void userNameLoginKeepsTokenAndReadsUser() {
        LoginByUserNameFragment fragment = userNameLogin();
        fragment.etUserName.setText(PARENT);
        fragment.etPassword.setText(PARENT_PASSWORD);
        // The agreement box is ticked as in the other user-name logins, so only the credentials
        // decide the outcome.
        fragment.cbAgree.setChecked(true);
        fragment.btnLogin.performClick();
        waitForLogin();
        assertEquals(PARENT, MyApplication.user.getUserName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginByUserNameFragment fragment = userNameLogin();
        fragment.etUserName.setText(PARENT);
        fragment.etPassword.setText("wrong");
        fragment.cbAgree.setChecked(true);
        fragment.btnLogin.performClick();
        waitFor("the server's message", () -> "用户名或密码错误".equals(latestToast()));
        // A failed login leaves the token as the empty string rather than null.
        assertEquals("", MyApplication.user.getToken());
    }

    @Test
    public void emptyFieldsShowTheCheckAndSendNothing() {
        LoginByUserNameFragment fragment = userNameLogin();
        fragment.etUserName.setText(PARENT);
        fragment.cbAgree.setChecked(true);
        fragment.btnLogin.performClick();
        // String.valueOf turns a missing toast into "null", so contains never sees null while the
        // wait polls.
        waitFor("the password check", () -> String.valueOf(latestToast()).contains("密码不能为空"));

        fragment.etUserName.setText("");
        fragment.etPassword.setText(PARENT_PASSWORD);
        // The condition is already true, so this wait only passes through waitFor, which by its
        // label gives the button time to take clicks again.
        waitFor("the click to be enabled again", () -> true);
        fragment.btnLogin.performClick();
        waitFor("the user-name check", () -> String.valueOf(latestToast()).contains("用户名不能为空"));
        // No request was made: the wait dialog of a request never showed.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Goes from the user-name screen to the code screen and waits until the nested code-request
     * fragment has created its views.
     */
    public static LoginByVerificationCodeFragment codeLogin() {
        LoginByUserNameFragment userName = userNameLogin();
        LoginActivity login = (LoginActivity) userName.getActivity();
        userName.btnLoginVerificationCode.performClick();
        waitFor("code login", () -> login.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof LoginByVerificationCodeFragment);
        LoginByVerificationCodeFragment fragment = (LoginByVerificationCodeFragment) login.getSupportFragmentManager().findFragmentById(R.id.fl);
        // The nested fragment's fields exist only after its own view is built, and the tests use
        // the code parts right after this returns.
        waitFor("the code request part", () -> fragment.codeFragment.etPhoneNumber != null);
        return fragment;
    }

    @Test
    public void smsCodeLogin() {
        LoginByVerificationCodeFragment fragment = codeLogin();
        fragment.etPhoneNumber.setText(PARENT_PHONE);
        fragment.btnGetVerificationCode.performClick();
        // sendSuccess on the nested fragment marks the server's acceptance, after which the phone
        // field is locked.
        waitFor("the code to be sent", () -> fragment.codeFragment.sendSuccess);
        assertFalse(fragment.etPhoneNumber.isEnabled());

        // server.smsCode reads the code the test server issued for that phone.
        fragment.etVerificationCode.setText(server.smsCode(PARENT_PHONE));
        fragment.btnLogin.performClick();
        waitForLogin();
    }

    @Test
    public void wrongSmsCodeShowsServerMessage() {
        LoginByVerificationCodeFragment fragment = codeLogin();
        fragment.etPhoneNumber.setText(PARENT_PHONE);
        fragment.btnGetVerificationCode.performClick();
        waitFor("the code to be sent", () -> fragment.codeFragment.sendSuccess);

        // The chosen code always differs from the issued one: "111111" if the server issued
        // "000000", otherwise "000000".
        fragment.etVerificationCode.setText("000000".equals(server.smsCode(PARENT_PHONE)) ? "111111" : "000000");
        fragment.btnLogin.performClick();
        waitFor("the server's message", () -> "验证码不正确".equals(latestToast()));
        // The rejected code leaves the token empty, just as the wrong password does.
        assertEquals("", MyApplication.user.getToken());
    }
}
