/*
 * Connects ForgetPasswordFragment to its inflated layout. The constructor looks up six views,
 * stores them in the fragment's fields and routes clicks on the get-code and confirm buttons to
 * the fragment's handlers. unbind reverses all of this, once.
 */
package com.calmeren.school.ui.forget_password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {

    /**
     * Held so unbind can clear the fragment's fields; the first unbind sets it to null, which
     * marks the binding as spent.
     */
    public ForgetPasswordFragment target;

    /**
     * The two clickable views are also kept here, so their listeners can be removed after the
     * fragment's fields are nulled.
     */
    public View getCodeView;
    public View yesView;

    public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.etPhoneNumber = Utils.findRequiredViewAsType(view, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);

        View btnGetVerificationCode = Utils.findRequiredView(view, R.id.btn_get_verification_code, "field 'btnGetVerificationCode' and method 'onBtnGetVerificationCodeClicked'");
        target.btnGetVerificationCode = Utils.castView(btnGetVerificationCode, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", Button.class);
        getCodeView = btnGetVerificationCode;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the send button
        // gives one handler call.
        btnGetVerificationCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnGetVerificationCodeClicked();
            }
        });

        target.etVerificationCode = Utils.findRequiredViewAsType(view, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(view, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);

        View btnYes = Utils.findRequiredView(view, R.id.btn_yes, "field 'btnYes' and method 'onBtnYesClicked'");
        target.btnYes = Utils.castView(btnYes, R.id.btn_yes, "field 'btnYes'", AppCompatButton.class);
        yesView = btnYes;
        btnYes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnYesClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordFragment target = this.target;
        // A second call to unbind fails here, because the first one nulled target before it
        // cleared anything else.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPhoneNumber = null;
        target.btnGetVerificationCode = null;
        target.etVerificationCode = null;
        target.etPassword = null;
        target.etPasswordAgain = null;
        target.btnYes = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
        yesView.setOnClickListener(null);
        yesView = null;
    }
}
