/*
 * Binds the reset-password fragment's three password inputs and its confirm button from an
 * inflated view, and sends button taps through a debouncing listener to onBtnYesClicked. The
 * constructor fills the target's fields and keeps the button view so that unbind can later detach
 * the listener. Unbind then clears every bound field, and it can succeed only once per binding.
 */
package com.calmeren.school.ui.app.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  public ResetPasswordFragment target;

  public View viewBtnYes;

  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword1 = Utils.findRequiredViewAsType(source, R.id.et_new_password_1, "field 'etNewPassword1'", EditText.class);
    target.etNewPassword2 = Utils.findRequiredViewAsType(source, R.id.et_new_password_2, "field 'etNewPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onBtnYesClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", AppCompatButton.class);
    // The raw view is kept here because unbind nulls the target's button field and still needs a
    // reference to remove the click listener.
    viewBtnYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnYesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etNewPassword1 = null;
    target.etNewPassword2 = null;
    target.btnYes = null;

    viewBtnYes.setOnClickListener(null);
    viewBtnYes = null;
  }
}
