/*
 * Binds ShowLeaveFragment's file and disagree containers and its revoke button from a source view.
 * Revoke clicks go through a debouncing listener to onBtnRevokeClicked. unbind undoes this once,
 * nulling the fragment's fields and detaching the listener.
 */
package com.calmeren.school.ui.app.fragment.leave;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class ShowLeaveFragment_ViewBinding implements Unbinder {
  public ShowLeaveFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field is cleared.
   */
  public View revokeView;

  public ShowLeaveFragment_ViewBinding(final ShowLeaveFragment target, View source) {
    this.target = target;

    View view;
    target.flFile = Utils.findRequiredViewAsType(source, R.id.fl_file, "field 'flFile'", FrameLayout.class);
    target.flDisagree = Utils.findRequiredViewAsType(source, R.id.fl_disagree, "field 'flDisagree'", FrameLayout.class);
    // Looked up once as a plain View, so the same instance serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_revoke, "field 'btnRevoke' and method 'onBtnRevokeClicked'");
    target.btnRevoke = Utils.castView(view, R.id.btn_revoke, "field 'btnRevoke'", AppCompatButton.class);
    revokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRevokeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShowLeaveFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching already
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFile = null;
    target.flDisagree = null;
    target.btnRevoke = null;

    revokeView.setOnClickListener(null);
    revokeView = null;
  }
}
