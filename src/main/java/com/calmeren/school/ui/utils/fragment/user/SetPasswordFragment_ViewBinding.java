/*
 * Binds the code, password and repeat fields and the confirm button of SetPasswordFragment, and
 * routes button clicks to onViewClicked through a debouncing listener; unbind clears all four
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

public class SetPasswordFragment_ViewBinding implements Unbinder {
    public SetPasswordFragment target;

    /**
     * Held so unbind can take the listener off the same button.
     */
    public View view;

    public SetPasswordFragment_ViewBinding(SetPasswordFragment target, View source) {
        this.target = target;

        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
        View view;
        // Found once and cast; a missing view or a non-AppCompatButton fails here, with a message
        // naming both the field and onViewClicked.
        target.btnYes = Utils.castView(
                view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'"),
                R.id.btn_yes,
                "field 'btnYes'",
                AppCompatButton.class
        );
        this.view = view;
        // Taps that arrive before the debounce reset has run are dropped, so a burst of taps
        // validates once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked();
                    }
                }
        );
    }

    @Override
    public void unbind() {
        SetPasswordFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etVerificationCode = null;
        target.etPassword = null;
        target.etPasswordAgain = null;
        target.btnYes = null;

        // Removing the listener drops its reference to target.
        this.view.setOnClickListener(null);
        this.view = null;
    }
}
