/*
 * Binds the three frame containers of HealthFragment from the given root and clears them in
 * unbind.
 */
package com.calmeren.school.ui.app.fragment.sports;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class HealthFragment_ViewBinding implements Unbinder {
  public HealthFragment target;

  public HealthFragment_ViewBinding(HealthFragment target, View source) {
    this.target = target;

    target.flWeek = Utils.findRequiredViewAsType(source, R.id.fl_week, "field 'flWeek'", FrameLayout.class);
    target.flDaySteps = Utils.findRequiredViewAsType(source, R.id.fl_day_steps, "field 'flDaySteps'", FrameLayout.class);
    // The fl_bar_chart frame is stored in the field btnBarChart.
    target.btnBarChart = Utils.findRequiredViewAsType(source, R.id.fl_bar_chart, "field 'btnBarChart'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HealthFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWeek = null;
    target.flDaySteps = null;
    target.btnBarChart = null;
  }
}
