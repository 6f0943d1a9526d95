/*
 * Connects StatisticAttendanceFragment's four text-view fields to the inflated layout and releases
 * them on unbind.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class StatisticAttendanceFragment_ViewBinding implements Unbinder {
  public StatisticAttendanceFragment target;

  public StatisticAttendanceFragment_ViewBinding(StatisticAttendanceFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception when its id is missing from the source view, and the
    // field name appears in the message.
    target.tvRatio =
        Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    target.tvPlan =
        Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvActual =
        Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
    target.tvRanking =
        Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the view fields can still be cleared;
    // a repeated call throws.
    StatisticAttendanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRatio = null;
    target.tvPlan = null;
    target.tvActual = null;
    target.tvRanking = null;
  }
}
