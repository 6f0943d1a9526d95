/*
 * Connects a CountdownFragment to its layout by assigning the circular progress bar and the
 * countdown text view by id. unbind clears both fields.
 */
package com.calmeren.school.ui.utils.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.calmeren.school.R;

public class CountdownFragment_ViewBinding implements Unbinder {
  public CountdownFragment target;

  @UiThread
  public CountdownFragment_ViewBinding(CountdownFragment target, View source) {
    this.target = target;

    // Both views must exist with these types, or the lookup throws. They are bound in
    // onCreateView, before the timer created in loadData can tick.
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgressBar.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountdownFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgressBar = null;
    target.tvCountdown = null;
  }
}
