/*
 * Binds the four views of DayStepsFragment, the step ring and the steps, distance and ranking
 * texts, from the given root, and clears all four in unbind.
 */
package com.calmeren.school.ui.app.fragment.sports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.calmeren.school.R;

public class DayStepsFragment_ViewBinding implements Unbinder {
  public DayStepsFragment target;

  public DayStepsFragment_ViewBinding(DayStepsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so all four views
    // must exist in the layout.
    target.circleProgressBarSteps = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar_steps, "field 'circleProgressBarSteps'", CircleProgressBar.class);
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
  }

  @Override
  public void unbind() {
    DayStepsFragment target = this.target;
    // Only the first unbind works; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.circleProgressBarSteps = null;
    target.tvSteps = null;
    target.tvDistance = null;
    target.tvRanking = null;
  }
}
