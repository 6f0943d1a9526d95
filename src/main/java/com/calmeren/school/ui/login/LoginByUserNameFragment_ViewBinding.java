/*
 * Binds LoginByUserNameFragment to its layout. The constructor fills nine view fields on the
 * fragment and attaches click listeners that forward six of those views to the fragment's handlers
 * for login, code login, forgotten password, registration, usage agreement and privacy policy. The
 * agreement checkbox and the two text inputs get fields only. unbind must run at most once: it
 * nulls the fragment's fields and then detaches each listener through the copies kept here.
 */
package com.calmeren.school.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class LoginByUserNameFragment_ViewBinding implements Unbinder {

    /**
     * The first unbind clears this, and the null value is what makes a second call throw.
     */
    public LoginByUserNameFragment target;

    /**
     * Copies of the six clickable views, kept so unbind can still reach them after the fragment's
     * fields are nulled.
     */
    public View loginView;
    public View loginCodeView;
    public View forgetPasswordView;
    public View registerView;
    public View usageAgreementView;
    public View privacyPolicyView;

    public LoginByUserNameFragment_ViewBinding(final LoginByUserNameFragment target, View view) {
        this.target = target;

        // Each lookup throws at once if the layout lacks the id, so a layout missing any of these
        // views fails when the fragment is bound, not on first use.
        target.etUserName = Utils.findRequiredViewAsType(view, R.id.et_user_name, "field 'etUserName'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'etPassword'", EditText.class);

        // findRequiredView and castView are split so that one view serves both the field and the
        // listener; the description names both for the error message.
        View btnLogin = Utils.findRequiredView(view, R.id.btn_login, "field 'btnLogin' and method 'onBtnLoginClicked'");
        target.btnLogin = Utils.castView(btnLogin, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
        loginView = btnLogin;
        // The listener calls through the captured target, not this.target, so it keeps working
        // until unbind removes it.
        btnLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnLoginClicked();
            }
        });

        View btnLoginVerificationCode = Utils.findRequiredView(view, R.id.btn_login_verification_code, "field 'btnLoginVerificationCode' and method 'onBtnLoginVerificationCodeClicked'");
        target.btnLoginVerificationCode = Utils.castView(btnLoginVerificationCode, R.id.btn_login_verification_code, "field 'btnLoginVerificationCode'", Button.class);
        loginCodeView = btnLoginVerificationCode;
        btnLoginVerificationCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnLoginVerificationCodeClicked();
            }
        });

        View btnForgetPassword = Utils.findRequiredView(view, R.id.btn_forget_password, "field 'btnForgetPassword' and method 'onBtnForgetPasswordClicked'");
        target.btnForgetPassword = Utils.castView(btnForgetPassword, R.id.btn_forget_password, "field 'btnForgetPassword'", Button.class);
        forgetPasswordView = btnForgetPassword;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a quick double tap reaches the handler once.
        btnForgetPassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnForgetPasswordClicked();
            }
        });

        View btnRegister = Utils.findRequiredView(view, R.id.btn_register, "field 'btnRegister' and method 'onBtnRegisterClicked'");
        target.btnRegister = Utils.castView(btnRegister, R.id.btn_register, "field 'btnRegister'", Button.class);
        registerView = btnRegister;
        btnRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnRegisterClicked();
            }
        });

        // The checkbox is bound as a field only, with no click handler.
        target.cbAgree = Utils.findRequiredViewAsType(view, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);

        View tvUsageAgreement = Utils.findRequiredView(view, R.id.tv_usage_agreement, "field 'tvUsageAgreement' and method 'onTvUsageAgreementClicked'");
        target.tvUsageAgreement = Utils.castView(tvUsageAgreement, R.id.tv_usage_agreement, "field 'tvUsageAgreement'", TextView.class);
        usageAgreementView = tvUsageAgreement;
        tvUsageAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvUsageAgreementClicked();
            }
        });

        View tvPrivacyPolicy = Utils.findRequiredView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onTvPrivacyPolicyClicked'");
        target.tvPrivacyPolicy = Utils.castView(tvPrivacyPolicy, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        privacyPolicyView = tvPrivacyPolicy;
        tvPrivacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvPrivacyPolicyClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoginByUserNameFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so the guard above trips on any repeat call.
        this.target = null;

        target.etUserName = null;
        target.etPassword = null;
        target.btnLogin = null;
        target.btnLoginVerificationCode = null;
        target.btnForgetPassword = null;
        target.btnRegister = null;
        target.cbAgree = null;
        target.tvUsageAgreement = null;
        target.tvPrivacyPolicy = null;

        // Listeners are removed through the stored views, since the fragment's fields have just
        // been set to null.
        loginView.setOnClickListener(null);
        loginView = null;
        loginCodeView.setOnClickListener(null);
        loginCodeView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        usageAgreementView.setOnClickListener(null);
        usageAgreementView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
    }
}
