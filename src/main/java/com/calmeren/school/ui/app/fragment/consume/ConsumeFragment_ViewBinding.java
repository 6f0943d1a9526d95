/*
 * Connects ConsumeFragment's three text views from the inflated layout and wires the time and
 * recharge views to the fragment's click handlers through debouncing listeners. unbind clears
 * those fields and listeners, and it works only once; a second call throws IllegalStateException.
 */
package com.calmeren.school.ui.app.fragment.consume;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class ConsumeFragment_ViewBinding implements Unbinder {
  public ConsumeFragment target;

  public View timeView;

  public View rechargeView;

  public ConsumeFragment_ViewBinding(final ConsumeFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from source, and the description strings
    // name the field in that error.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onTvTimeClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Held here so unbind can still detach the listener after the fragment's field has been
    // nulled.
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onTvRechargeClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRechargeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConsumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvBalance = null;
    target.tvTime = null;
    target.tvRecharge = null;

    timeView.setOnClickListener(null);
    timeView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
