/*
 * Binds LineChartFragment's chart container FrameLayout from the inflated view and clears it on
 * unbind. A second unbind throws, since the first one nulls target.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class LineChartFragment_ViewBinding implements Unbinder {
  public LineChartFragment target;

  public LineChartFragment_ViewBinding(LineChartFragment target, View source) {
    this.target = target;

    target.flLineChart = Utils.findRequiredViewAsType(source, R.id.fl, "field 'flLineChart'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LineChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLineChart = null;
  }
}
