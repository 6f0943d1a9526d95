/*
 * Binds the message screen's three optional section frames and its confirm-read button from an
 * inflated view, and sends button taps through a debouncing listener to onBtnConfirmReadClicked.
 * The constructor fills the target's fields and keeps the button view so that unbind can detach
 * the listener. Unbind clears every bound field and is allowed only once per binding.
 */
package com.calmeren.school.ui.app.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class ShowMessageFragment_ViewBinding implements Unbinder {
  public ShowMessageFragment target;

  public View viewBtnConfirmRead;

  public ShowMessageFragment_ViewBinding(final ShowMessageFragment target, View source) {
    this.target = target;

    View view;
    target.flStatistic = Utils.findRequiredViewAsType(source, R.id.fl_statistic, "field 'flStatistic'", FrameLayout.class);
    target.flFile = Utils.findRequiredViewAsType(source, R.id.fl_file, "field 'flFile'", FrameLayout.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_read, "field 'btnConfirmRead' and method 'onBtnConfirmReadClicked'");
    target.btnConfirmRead = Utils.castView(view, R.id.btn_confirm_read, "field 'btnConfirmRead'", AppCompatButton.class);
    // The raw view is kept here because unbind nulls the target's button field but still has to
    // remove the click listener from this view.
    viewBtnConfirmRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnConfirmReadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShowMessageFragment target = this.target;
    // The first unbind nulls target, so any repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStatistic = null;
    target.flFile = null;
    target.flComment = null;
    target.btnConfirmRead = null;

    viewBtnConfirmRead.setOnClickListener(null);
    viewBtnConfirmRead = null;
  }
}
