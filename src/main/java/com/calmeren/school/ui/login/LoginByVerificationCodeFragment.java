/*
 * Phone-number-and-code login page that embeds a shared code-sending child. The get-code button
 * hands the trimmed phone number to codeFragment, and the child's report through onResultChanged
 * locks the phone field and send button. The login button checks that a code was sent and that its
 * format is valid before it calls loginPresenter. The user-name button marks this page for
 * replacement and posts its host fragment, so the activity can swap pages.
 */
package com.calmeren.school.ui.login;

import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.user.GetVerificationCodeFragment;
import com.calmeren.school.ui.utils.fragment.user.LoginRegisterFragment;
import com.calmeren.school.utils.manager.RouterManager;

import i.v.a.viewmodel.FragmentStackViewModel;

@Route(path = "/school/fragment/login/code")
public class LoginByVerificationCodeFragment extends LoginRegisterFragment {

    @BindView(R.id.btn_login_user_name)
    public Button btnLoginUserName;
    @BindView(R.id.et_phone_number)
    public EditText etPhoneNumber;
    @BindView(R.id.btn_get_verification_code)
    public Button btnGetVerificationCode;
    @BindView(R.id.et_verification_code)
    public EditText etVerificationCode;
    @BindView(R.id.btn_login)
    public AppCompatButton btnLogin;

    public GetVerificationCodeFragment codeFragment;

    public String targetRoute;// 跳转页面时的routeName

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_verification_code;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();

        codeFragment = (GetVerificationCodeFragment) RouterManager.getFragment("/school/fragment/utils/getCode");
        // The child is only created here and is attached later in initViews, so initDialogs has to
        // run first.
        codeFragment.setStoreOwner(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        etPhoneNumber.setText(user.getPhoneNumber());
        replaceChildFragment(R.id.fl_point, codeFragment);
    }

    @OnClick(R.id.btn_get_verification_code)
    public void onBtnGetVerificationCodeClicked() {
        // 关联phoneNumber
        String phoneNumberText = etPhoneNumber.getText().toString().trim();
        codeFragment.setPhoneNumberText(phoneNumberText);
        codeFragment.onBtnGetVerificationCodeClicked();
    }

    @OnClick(R.id.btn_login)
    public void onBtnLoginClicked() {
        String code = etVerificationCode.getText().toString().trim();

        // sendSuccess is the first gate: without a sent code, even an input that passes the format
        // check stops here with a hint.
        if (!codeFragment.sendSuccess) {
            showHint(getString(R.string.tips_input_phone_number_and_get_code));
            return;
        }
        // 验证码格式检查
        if (!User.checkVerificationCodeFormat(code)) {
            // The first message joins the field label with a format-error suffix, and the second
            // describes the expected format.
            showPair(
                    getString(R.string.hint_verification_code) + getString(R.string.tips_error_format),
                    getString(R.string.tips_format_verification_code)
            );
            return;
        }

        // 使用手机号+验证码登录
        loginPresenter.loginByVerificationCode(user, code);
    }

    @OnClick(R.id.btn_login_user_name)
    public void onBtnLoginUserNameClicked() {
        // Both fields must be set before the post, since LoginActivity.replaceForVerificationCode
        // reads them when it receives this page.
        state = "replaceFragment";
        targetRoute = "/school/fragment/login/userName";
        FragmentStackViewModel.obtain(storeOwner).setValue(hostFragment);
    }

    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);
        // 更新控件状态
        if (fragment == codeFragment) {
            codeFragment.lockSender(etPhoneNumber, btnGetVerificationCode);
        }
    }

}
