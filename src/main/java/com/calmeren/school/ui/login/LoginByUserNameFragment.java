/*
 * Validates a typed user name and password, then hands them to the inherited login presenter
 * through the shared user object. It also offers buttons that leave for code login, password
 * recovery and registration. Switching to code login is not a navigation here: it sets state and
 * targetRoute and posts hostFragment to the fragment-stack view model of storeOwner, for the host
 * to act on.
 */
package com.calmeren.school.ui.login;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.ui.utils.fragment.user.LoginRegisterFragment;
import com.calmeren.school.utils.manager.RouterManager;

import i.v.a.viewmodel.FragmentStackViewModel;

/**
 * Login by user name and password. The switch to code login is done by LoginActivity; forgotten
 * password and registration open their own screens.
 */
@Route(path = "/school/fragment/login/userName")
public class LoginByUserNameFragment extends LoginRegisterFragment {

    @BindView(R.id.et_user_name)
    public EditText etUserName;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.btn_login)
    public AppCompatButton btnLogin;
    @BindView(R.id.btn_login_verification_code)
    public Button btnLoginVerificationCode;
    @BindView(R.id.btn_forget_password)
    public Button btnForgetPassword;
    @BindView(R.id.btn_register)
    public Button btnRegister;
    @BindView(R.id.cb_agree)
    public CheckBox cbAgree;
    @BindView(R.id.tv_usage_agreement)
    public TextView tvUsageAgreement;
    @BindView(R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy;

    public String targetRoute;// 跳转页面时的routeName

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_user_name;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Prefills the field from the shared user object, whose user name is only overwritten
        // after a login attempt passes every check.
        etUserName.setText(user.getUserName());
    }

    @OnClick(R.id.btn_login)
    public void onBtnLoginClicked() {
        // Both values are trimmed, so surrounding spaces never reach the format checks or the
        // presenter.
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        // Checks run in a fixed order: user name, then password, then agreement. The first failure
        // shows its message and returns, so one click shows at most one message; a bad user name
        // with an unchecked agreement reports only the user name.
        if (!User.checkUserName(userName)) {
            showPair(
                    getString(R.string.hint_user_name) + getString(R.string.tips_error_format),
                    getString(R.string.tips_format_user_name)
            );
            return;
        }
        if (!User.checkPassword(password)) {
            showPair(
                    getString(R.string.hint_password) + getString(R.string.tips_error_format),
                    getString(R.string.tips_format_password)
            );
            return;
        }
        if (!cbAgree.isChecked()) {
            showHint(getString(R.string.tips_agree_agreement));
            return;
        }

        // The shared user is changed only after all three checks pass, so a rejected attempt
        // leaves its stored name and password as they were.
        user.setUserName(userName);
        user.setPassword(password);
        // 使用用户名+密码登录
        loginPresenter.loginByUserName(user);
    }

    @OnClick(R.id.btn_login_verification_code)
    public void onBtnLoginVerificationCodeClicked() {
        // LoginActivity reads state and targetRoute when it receives this fragment.
        state = "replaceFragment";
        targetRoute = "/school/fragment/login/code";
        // Posts hostFragment rather than this fragment, through the view model of storeOwner,
        // which must be set before this click.
        FragmentStackViewModel.obtain(storeOwner).setValue(hostFragment);
    }

    @OnClick(R.id.btn_forget_password)
    public void onBtnForgetPasswordClicked() {
        // Leaves through the router instead of the fragment stack, unlike the code-login switch.
        RouterManager.navigation(RouterManager.ROUTE_A_FORGET_PASSWORD);
    }

    @OnClick(R.id.btn_register)
    public void onBtnRegisterClicked() {
        RouterManager.navigation(RouterManager.ROUTE_A_REGISTER);
    }
}
