/*
 * Binds LoginByVerificationCodeFragment to its layout. The constructor sets five view fields and
 * forwards clicks on the user-name, get-code and login buttons to the fragment's handlers; the two
 * text inputs get fields only. unbind undoes this once, clearing the fields before it detaches the
 * listeners through the views held here.
 */
package com.calmeren.school.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class LoginByVerificationCodeFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, so the next unbind call throws IllegalStateException.
     */
    public LoginByVerificationCodeFragment target;

    /**
     * Kept apart from the fragment's fields, so the three listeners can still be detached after
     * those fields are cleared.
     */
    public View loginUserNameView;
    public View getCodeView;
    public View loginView;

    public LoginByVerificationCodeFragment_ViewBinding(final LoginByVerificationCodeFragment target, View view) {
        this.target = target;

        // A missing id throws here, with a message built from the description that names the field
        // and the click method that depend on it.
        View btnLoginUserName = Utils.findRequiredView(view, R.id.btn_login_user_name, "field 'btnLoginUserName' and method 'onBtnLoginUserNameClicked'");
        target.btnLoginUserName = Utils.castView(btnLoginUserName, R.id.btn_login_user_name, "field 'btnLoginUserName'", Button.class);
        loginUserNameView = btnLoginUserName;
        btnLoginUserName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnLoginUserNameClicked();
            }
        });

        target.etPhoneNumber = Utils.findRequiredViewAsType(view, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);

        View btnGetVerificationCode = Utils.findRequiredView(view, R.id.btn_get_verification_code, "field 'btnGetVerificationCode' and method 'onBtnGetVerificationCodeClicked'");
        target.btnGetVerificationCode = Utils.castView(btnGetVerificationCode, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", Button.class);
        getCodeView = btnGetVerificationCode;
        // Repeat clicks caught by the debounce never reach onBtnGetVerificationCodeClicked, so a
        // quick double tap asks codeFragment to send once.
        btnGetVerificationCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnGetVerificationCodeClicked();
            }
        });

        target.etVerificationCode = Utils.findRequiredViewAsType(view, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);

        View btnLogin = Utils.findRequiredView(view, R.id.btn_login, "field 'btnLogin' and method 'onBtnLoginClicked'");
        target.btnLogin = Utils.castView(btnLogin, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
        loginView = btnLogin;
        btnLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnLoginClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoginByVerificationCodeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes this method single-use, even if a later step throws.
        this.target = null;

        target.btnLoginUserName = null;
        target.etPhoneNumber = null;
        target.btnGetVerificationCode = null;
        target.etVerificationCode = null;
        target.btnLogin = null;

        // Each listener is removed and its view reference dropped, so the binding holds no views
        // afterwards.
        loginUserNameView.setOnClickListener(null);
        loginUserNameView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
