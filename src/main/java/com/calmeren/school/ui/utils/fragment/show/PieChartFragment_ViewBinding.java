/*
 * Binds PieChartFragment's chart container FrameLayout from the inflated view and clears it on
 * unbind. A second unbind throws, since target is already null.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class PieChartFragment_ViewBinding implements Unbinder {
  public PieChartFragment target;

  public PieChartFragment_ViewBinding(PieChartFragment target, View source) {
    this.target = target;

    target.flPieChart = Utils.findRequiredViewAsType(source, R.id.fl, "field 'flPieChart'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PieChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPieChart = null;
  }
}
