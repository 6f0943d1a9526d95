/*
 * Binds PayFragment's amount input, confirm button and clause text from the inflated layout.
 * Clicks on the button and on the clause text reach onBtnYesClicked and onTvRechargeClauseClicked
 * through debouncing listeners. The two clickable views are also kept here so that unbind can
 * remove their listeners after clearing the fragment's fields. unbind works once and throws
 * IllegalStateException if called again.
 */
package com.calmeren.school.ui.app.fragment.consume;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.calmeren.school.R;

public class PayFragment_ViewBinding implements Unbinder {
  public PayFragment target;

  public View btnYesView;

  public View rechargeClauseView;

  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    View view;
    // The amount input has no click handler, so it is looked up by type only and nothing extra is
    // kept for it here.
    target.textInputEtRechargeAmount = Utils.findRequiredViewAsType(source, R.id.text_input_et_recharge_amount, "field 'textInputEtRechargeAmount'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onBtnYesClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", AppCompatButton.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnYesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_clause, "field 'tvRechargeClause' and method 'onTvRechargeClauseClicked'");
    target.tvRechargeClause = Utils.castView(view, R.id.tv_recharge_clause, "field 'tvRechargeClause'", TextView.class);
    rechargeClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRechargeClauseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the check above instead of touching the
    // views again.
    this.target = null;

    target.textInputEtRechargeAmount = null;
    target.btnYes = null;
    target.tvRechargeClause = null;

    // The views come from the fields kept here, because the fragment's own fields were already
    // cleared above.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    rechargeClauseView.setOnClickListener(null);
    rechargeClauseView = null;
  }
}
