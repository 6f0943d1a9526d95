/*
 * Binds the phone field and the send button of GetVerificationCodeFragment and routes button
 * clicks to onBtnGetVerificationCodeClicked through a debouncing listener; unbind clears both
 * fields and the listener.
 */
package com.calmeren.school.ui.utils.fragment.user;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class GetVerificationCodeFragment_ViewBinding implements Unbinder {
    public GetVerificationCodeFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    public View view;

    public GetVerificationCodeFragment_ViewBinding(GetVerificationCodeFragment target, View source) {
        this.target = target;

        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        View view;
        // One lookup serves both the field and the click target; a missing or wrongly typed button
        // fails here, with a message naming both the field and the click method.
        target.btnGetVerificationCode = Utils.castView(
                view = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode' and method 'onBtnGetVerificationCodeClicked'"),
                R.id.btn_get_verification_code,
                "field 'btnGetVerificationCode'",
                AppCompatButton.class
        );
        this.view = view;
        // DebouncingOnClickListener ignores further clicks until the reset it posts after a click
        // has run, so a quick double tap does not start two checks.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onBtnGetVerificationCodeClicked();
                    }
                }
        );
    }

    @Override
    public void unbind() {
        GetVerificationCodeFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNumber = null;
        target.btnGetVerificationCode = null;

        // Removing the listener drops the listener's hold on target.
        this.view.setOnClickListener(null);
        this.view = null;
    }
}
