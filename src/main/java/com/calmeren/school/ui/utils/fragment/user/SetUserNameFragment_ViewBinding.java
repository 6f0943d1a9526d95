/*
 * Connects SetUserNameFragment to its inflated layout. The constructor finds the name field and
 * confirm button in the source view, stores them in the fragment, and routes button clicks to
 * onBtnYesClicked. unbind undoes all of this and may run only once.
 */
package com.calmeren.school.ui.utils.fragment.user;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

/**
 * 姓名设置的碎片绑定类
 */

public class SetUserNameFragment_ViewBinding implements Unbinder {
    public SetUserNameFragment target;

    public View btnYesView;

    public SetUserNameFragment_ViewBinding(final SetUserNameFragment target, View source) {
        this.target = target;

        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        View view;
        // A missing view id makes these lookups throw instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onBtnYesClicked'");
        target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", AppCompatButton.class);
        btnYesView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap leads to a single
        // onBtnYesClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnYesClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SetUserNameFragment target = this.target;
        // target is cleared first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUserName = null;
        target.btnYes = null;

        btnYesView.setOnClickListener(null);
        btnYesView = null;
    }
}
