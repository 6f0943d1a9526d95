/*
 * Connects a LoadTwoFragment to its layout by assigning the top and bottom frames by id, and
 * clears both in unbind.
 */
package com.calmeren.school.ui.utils.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class LoadTwoFragment_ViewBinding implements Unbinder {
  public LoadTwoFragment target;

  @UiThread
  public LoadTwoFragment_ViewBinding(LoadTwoFragment target, View source) {
    this.target = target;

    // The lookup throws if either frame is missing or is not a FrameLayout.
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadTwoFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTop = null;
    target.flBottom = null;
  }
}
