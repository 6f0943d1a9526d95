/*
 * Binds HealthFragment's three FrameLayout containers by view ID in the constructor, each lookup
 * required and cast to FrameLayout, and unbind sets all three fields back to null.
 */
package com.calmeren.school.ui.app.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class HealthFragment_ViewBinding implements Unbinder {
  public HealthFragment target;

  @UiThread
  public HealthFragment_ViewBinding(HealthFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message when the required view is missing.
    target.flWeek = Utils.findRequiredViewAsType(source, R.id.fl_record, "field 'flWeek'", FrameLayout.class);
    target.flDaySteps = Utils.findRequiredViewAsType(source, R.id.fitCenter, "field 'flDaySteps'", FrameLayout.class);
    target.btnBarChart = Utils.findRequiredViewAsType(source, R.id.fillStart, "field 'btnBarChart'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthFragment target = this.target;
    // A repeated unbind throws IllegalStateException because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWeek = null;
    target.flDaySteps = null;
    target.btnBarChart = null;
  }
}
