/*
 * Connects ReportAchievementFragment's title, time and radar chart fields to the required views in
 * the inflated source. unbind nulls them and throws if the bindings were already cleared.
 */
package com.calmeren.school.ui.app.fragment.achievement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.calmeren.school.R;

public class ReportAchievementFragment_ViewBinding implements Unbinder {
  public ReportAchievementFragment target;

  public ReportAchievementFragment_ViewBinding(ReportAchievementFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'radarChart'", RadarChart.class);
  }

  @Override
  public void unbind() {
    ReportAchievementFragment target = this.target;
    // target is nulled first, so a second call fails here rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.radarChart = null;
  }
}
