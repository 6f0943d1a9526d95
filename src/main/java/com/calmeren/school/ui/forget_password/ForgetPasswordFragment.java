/*
 * Runs the reset form in two hand-offs to child fragments: the get-code button passes the trimmed
 * phone number to codeFragment, and the confirm button passes the three input fields to
 * passwordFragment. Each child reports back through onResultChanged, which tells the two apart by
 * object identity. A codeFragment report locks the phone field and send button. A passwordFragment
 * report stores the new password on user and asks the presenter to check the code.
 * onVerificationCodeChecked and onNewPasswordSubmitted then finish the flow with a prompt that
 * closes the activity.
 */
package com.calmeren.school.ui.forget_password;

import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.presenter.user.ForgotPasswordPresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.user.GetVerificationCodeFragment;
import com.calmeren.school.ui.utils.fragment.user.SetPasswordFragment;
import com.calmeren.school.ui.utils.fragment.user.UserFragment;
import com.calmeren.school.utils.manager.RouterManager;

import school.view.user.ListPageView;
import school.view.user.UserActionCallback;

/**
 * Password reset screen. The phone number goes to the child codeFragment, and the code and new
 * passwords go to passwordFragment. The reset is sent through forgotPasswordPresenter once
 * passwordFragment reports back.
 */
@Route(path = "/school/fragment/forgetPassword")
public class ForgetPasswordFragment extends UserFragment implements ListPageView {

    @BindView(R.id.et_phone_number)
    public EditText etPhoneNumber;
    @BindView(R.id.btn_get_verification_code)
    public Button btnGetVerificationCode;
    @BindView(R.id.et_verification_code)
    public EditText etVerificationCode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.et_password_again)
    public EditText etPasswordAgain;
    @BindView(R.id.btn_yes)
    public AppCompatButton btnYes;

    /**
     * Both children are created and attached in initDialogs, and the click handlers below assume
     * they are non-null.
     */
    public GetVerificationCodeFragment codeFragment;
    public SetPasswordFragment passwordFragment;

    public UserActionCallback forgotPasswordPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public void onVerificationCodeChecked() {
        // Locks code entry first, then passes the current user to
        // forgotPasswordPresenter.submitNewPassword.
        etVerificationCode.setEnabled(false);
        // user already carries the new password, which onResultChanged copied in before it asked
        // for the code check.
        forgotPasswordPresenter.submitNewPassword(user);
    }

    @Override
    public void onNewPasswordSubmitted() {
        // Clears the password held on the shared MyApplication.user once the reset is reported
        // done.
        MyApplication.user.clearPassword();
        // closePage is passed as the prompt's callback rather than called here, so the page stays
        // open until the prompt runs it.
        showPrompt(
                getString(R.string.tips_success_update_password),
                this::closePage
        );
    }

    @OnClick(R.id.btn_get_verification_code)
    public void onBtnGetVerificationCodeClicked() {
        // 关联phoneNumber
        String phoneNumberText = etPhoneNumber.getText().toString().trim();
        // The number is set on the child before its send handler runs, so that handler sees the
        // current text.
        codeFragment.setPhoneNumberText(phoneNumberText);
        codeFragment.onBtnGetVerificationCodeClicked();
    }

    @OnClick(R.id.btn_yes)
    public void onBtnYesClicked() {
        // 关联验证码、密码、密码再次确认
        passwordFragment.submit(etVerificationCode, etPassword, etPasswordAgain);
    }

    /**
     * 整个Activity完成使命
     */
    private void closePage() {
        // Finishing the host activity ends the whole reset flow, not just this fragment.
        activity.finish();
    }

    @Override
    public void initDialogs() {
        super.initDialogs();

        codeFragment = (GetVerificationCodeFragment) RouterManager.getFragment("/school/fragment/utils/getCode");
        codeFragment.setSendFlag(true);
        // Both children get this fragment as store owner before they are attached, and
        // onResultChanged tells their reports apart with ==.
        codeFragment.setStoreOwner(this);
        replaceChildFragment(R.id.fl_point_get_code, codeFragment);

        passwordFragment = (SetPasswordFragment) RouterManager.getFragment("/school/fragment/utils/setPassword");
        passwordFragment.setStoreOwner(this);
        replaceChildFragment(R.id.fl_point_set_password, passwordFragment);

        // Created last, after both children are attached. onVerificationCodeChecked and
        // onResultChanged need it to be set.
        forgotPasswordPresenter = new ForgotPasswordPresenter(this);
    }

    /**
     * 子Fragment完成了自己的使命，需要用父Fragment接收
     */
    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);
        // Because these are identity checks, only these exact child instances count; any other
        // fragment reaches only the super call.
        if (fragment == codeFragment) { // 更新控件状态
            codeFragment.lockSender(etPhoneNumber, btnGetVerificationCode);
        }
        if (fragment == passwordFragment) {
            // The password must be stored on user before the check, since
            // onVerificationCodeChecked later submits that same user.
            user.setPassword(passwordFragment.getPassword());
            forgotPasswordPresenter.checkVerificationCode(user, etVerificationCode.getText().toString().trim());
        }
    }

}
