/*
 * Binds the bar chart, time text and tab control of StepsBarChartFragment from the given root and
 * clears them in unbind.
 */
package com.calmeren.school.ui.app.fragment.sports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.calmeren.school.R;

public class StepsBarChartFragment_ViewBinding implements Unbinder {
  public StepsBarChartFragment target;

  public StepsBarChartFragment_ViewBinding(StepsBarChartFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view is of another type.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tabType = Utils.findRequiredViewAsType(source, R.id.tab_type, "field 'tabType'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    StepsBarChartFragment target = this.target;
    // Only the first unbind succeeds; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.tvTime = null;
    target.tabType = null;
  }
}
