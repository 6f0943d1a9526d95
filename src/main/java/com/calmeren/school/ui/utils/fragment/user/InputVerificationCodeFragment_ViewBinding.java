/*
 * Binds the code field and the confirm button of InputVerificationCodeFragment and routes button
 * clicks to onBtnYesClicked through a debouncing listener; unbind clears both fields and the
 * listener.
 */
package com.calmeren.school.ui.utils.fragment.user;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class InputVerificationCodeFragment_ViewBinding implements Unbinder {
    public InputVerificationCodeFragment target;

    /**
     * Kept for unbind, which must clear the listener on the same button.
     */
    public View view;

    public InputVerificationCodeFragment_ViewBinding(InputVerificationCodeFragment target, View source) {
        this.target = target;

        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        View view;
        // The button is found once and cast; a missing or wrongly typed view fails here, with a
        // message naming the field and the method.
        target.btnYes = Utils.castView(
                view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onBtnYesClicked'"),
                R.id.btn_yes,
                "field 'btnYes'",
                AppCompatButton.class
        );
        this.view = view;
        // Repeated taps before the debounce reset has run are ignored, so one tap yields one
        // format check.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onBtnYesClicked();
                    }
                }
        );
    }

    @Override
    public void unbind() {
        InputVerificationCodeFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etVerificationCode = null;
        target.btnYes = null;

        // Clearing the listener drops the listener's hold on target.
        this.view.setOnClickListener(null);
        this.view = null;
    }
}
