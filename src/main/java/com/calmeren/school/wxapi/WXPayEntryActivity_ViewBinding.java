/*
 * Binds WXPayEntryActivity's result image, result text and confirm button from the inflated source
 * view, and routes button clicks to onBtnYesClicked through a debouncing listener. The
 * findRequired lookups throw if an id is missing from the layout. unbind clears the fields and the
 * listener, and a second unbind throws.
 */
package com.calmeren.school.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  public WXPayEntryActivity target;

  public View btnYesView;

  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    target.ivPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'ivPayResult'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    // A single lookup serves both the field and the click listener. The description names both so
    // a missing-view error points to each of them.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onBtnYesClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    // Kept so unbind can detach the listener after the field on target has been cleared.
    btnYesView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap calls onBtnYesClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnYesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // Bindings can be cleared only once; a repeated unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before its fields are cleared, so a second unbind is caught even if the
    // steps below throw.
    this.target = null;

    target.ivPayResult = null;
    target.tvPayResult = null;
    target.btnYes = null;

    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
