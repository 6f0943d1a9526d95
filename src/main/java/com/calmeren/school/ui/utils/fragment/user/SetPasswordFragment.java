/*
 * Validates a verification code and a password typed twice and, when all checks pass, stores the
 * code and password and publishes this fragment through the FragmentStackViewModel of storeOwner.
 * The fields can be filled from the host screen through submit or the setters, or typed directly
 * and confirmed with the button. getPassword and getVerificationCode return null until a
 * submission has passed.
 */
package com.calmeren.school.ui.utils.fragment.user;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import i.v.a.viewmodel.FragmentStackViewModel;

@Route(path = "/school/fragment/utils/setPassword")
public class SetPasswordFragment
        extends
        BaseFragment {

    @BindView(R.id.et_verification_code)
    public EditText etVerificationCode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.et_password_again)
    public EditText etPasswordAgain;
    @BindView(R.id.btn_yes)
    public AppCompatButton btnYes;

    /**
     * Written only after all checks pass, so a failed attempt keeps the previous values.
     */
    public String verificationCode;
    public String password;

    public String getPassword() {
        return password;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setPasswordText(String text) {
        etPassword.setText(text);
    }

    public void setPasswordAgainText(String text) {
        etPasswordAgain.setText(text);
    }

    public void setVerificationCodeText(String text) {
        etVerificationCode.setText(text);
    }

    /**
     * Checks the host screen's fields. Unlike the phone number and the code the host sends itself,
     * these texts are passed untrimmed; onViewClicked trims them.
     */
    public void submit(EditText verificationCode, EditText password, EditText passwordAgain) {
        // Copies into this fragment's own views, so those views must already be bound.
        setVerificationCodeText(verificationCode.getText().toString());
        setPasswordText(password.getText().toString());
        setPasswordAgainText(passwordAgain.getText().toString());
        onViewClicked();
    }

    @OnClick(R.id.btn_yes)
    public void onViewClicked() {
        String verificationCode = etVerificationCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String passwordAgain = etPasswordAgain.getText().toString().trim();

        // Checks run in order and stop at the first failure: code format, password format,
        // repeated password format, then equality. For example, two valid but different passwords
        // pass the format checks and stop at the mismatch hint.
        if (!User.checkVerificationCodeFormat(verificationCode)) {
            showPair(
                    getString(R.string.hint_verification_code) + getString(R.string.tips_error_format),
                    getString(R.string.tips_format_verification_code)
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

        if (!User.checkPassword(passwordAgain)) {
            showPair(
                    getString(R.string.hint_again_input_password) + getString(R.string.tips_error_format),
                    getString(R.string.tips_format_password)
            );
            return;
        }

        if (!password.equals(passwordAgain)) {
            showHint(getString(R.string.tips_error_equals_password_again));
            return;
        }

        this.verificationCode = verificationCode;
        this.password = password;

        // Observers read the accepted values through the getters.
        FragmentStackViewModel.obtain(storeOwner).setValue(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_password;
    }
}
