/*
 * Hosts two routed child fragments in placeholder frames and wires the form's widgets to them. The
 * get-code button forwards the trimmed phone number to codeFragment, and the register button hands
 * the code and both password fields to passwordFragment. Both children report back through
 * onResultChanged. A code result locks the phone field and button; a password result, if the
 * agreement is checked, fills the shared user and calls register on the inherited presenter.
 */
package com.calmeren.school.ui.register;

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
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.user.GetVerificationCodeFragment;
import com.calmeren.school.ui.utils.fragment.user.LoginRegisterFragment;
import com.calmeren.school.ui.utils.fragment.user.SetPasswordFragment;
import com.calmeren.school.utils.manager.RouterManager;

/**
 * Parent registration. The phone number goes to the child codeFragment (the number must not be
 * registered yet), the code and passwords to passwordFragment; once it reports back and the
 * agreement is checked, the user is registered with the phone number as user name. Success posts
 * this fragment (state "register") to RegisterActivity.
 */
@Route(path = "/school/fragment/register")
public class RegisterFragment extends LoginRegisterFragment {

    @BindView(R.id.et_parent_name)
    public EditText etParentName;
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
    @BindView(R.id.btn_register)
    public AppCompatButton btnRegister;
    @BindView(R.id.cb_agree)
    public CheckBox cbAgree;
    @BindView(R.id.tv_usage_agreement)
    public TextView tvUsageAgreement;
    @BindView(R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy;

    public GetVerificationCodeFragment codeFragment;
    public SetPasswordFragment passwordFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();

        codeFragment = (GetVerificationCodeFragment) RouterManager.getFragment("/school/fragment/utils/getCode");
        // 注册时手机号必须未被注册
        codeFragment.setSendFlag(false);
        // This fragment becomes the store owner, so each child's result comes back to
        // onResultChanged here.
        codeFragment.setStoreOwner(this);
        // The children are attached in initDialogs, so they exist before any button can forward to
        // them.
        replaceChildFragment(R.id.fl_point_get_code, codeFragment);

        passwordFragment = (SetPasswordFragment) RouterManager.getFragment("/school/fragment/utils/setPassword");
        passwordFragment.setStoreOwner(this);
        replaceChildFragment(R.id.fl_point_set_password, passwordFragment);
    }

    @OnClick(R.id.btn_get_verification_code)
    public void onBtnGetVerificationCodeClicked() {
        // 关联phoneNumber
        codeFragment.setPhoneNumberText(etPhoneNumber.getText().toString().trim());
        // The number is set just before each send, so the child always reads the field's current
        // content.
        codeFragment.onBtnGetVerificationCodeClicked();
    }

    @OnClick(R.id.btn_register)
    public void onBtnRegisterClicked() {
        // 关联验证码、密码、密码再次确认
        passwordFragment.submit(etVerificationCode, etPassword, etPasswordAgain);
    }

    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);
        if (fragment == codeFragment) { // 更新控件状态
            codeFragment.lockSender(etPhoneNumber, btnGetVerificationCode);
        }
        // This is checked separately from the code branch; only a password result can lead to
        // registration.
        if (fragment == passwordFragment) {
            // The agreement is checked only here, after passwordFragment has reported, so sending
            // a code does not need the agreement.
            if (!cbAgree.isChecked()) {
                showHint(getString(R.string.tips_agree_agreement));
                return;
            }
            // The trimmed parent name goes to the shared user; the user name below comes from the
            // user's stored phone number, not from etPhoneNumber directly.
            user.setName(etParentName.getText().toString().trim());
            // 手机号即登录用户名
            user.setUserName(user.getPhoneNumber());
            user.setPassword(passwordFragment.getPassword());
            user.setUserType(User.UserType.PARENT);
            // The code is read back from passwordFragment, which received etVerificationCode in
            // submit.
            loginRegisterPresenter.register(user, passwordFragment.getVerificationCode());
        }
    }
}
