/*
 * Binds the reason input and the submit button of AskLeaveFragment, with debounced clicks on the
 * button sent to onBtnYesClicked; unbind clears the fields and the listener again.
 */
package com.calmeren.school.ui.app.fragment.leave;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds the reason input and the submit button of AskLeaveFragment. unbind may run only once.
 */
public class AskLeaveFragment_ViewBinding implements Unbinder {
  public AskLeaveFragment target;

  public View yesView;

  public AskLeaveFragment_ViewBinding(final AskLeaveFragment target, View source) {
    this.target = target;

    View view;
    target.textInputEtReason = Utils.findRequiredViewAsType(source, R.id.text_input_et_reason, "field 'textInputEtReason'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onBtnYesClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", AppCompatButton.class);
    // Kept only so unbind can remove the listener.
    yesView = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap does not submit
    // the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnYesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AskLeaveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.textInputEtReason = null;
    target.btnYes = null;

    // The listener is removed so the button no longer calls into the fragment after its fields are
    // null.
    yesView.setOnClickListener(null);
    yesView = null;
  }
}
