/*
 * Binds tvTips of CountdownRollCallFragment to the tv_tips view of the given root and clears it
 * again in unbind.
 */
package com.calmeren.school.ui.app.fragment.roll_call;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class CountdownRollCallFragment_ViewBinding implements Unbinder {
  public CountdownRollCallFragment target;

  public CountdownRollCallFragment_ViewBinding(CountdownRollCallFragment target, View source) {
    this.target = target;

    // Throws if the layout has no tv_tips view or that view is not a TextView.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    CountdownRollCallFragment target = this.target;
    // A second unbind call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
  }
}
