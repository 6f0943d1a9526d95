/*
 * Finds the tab layout and view pager of AnalyseAchievementFragment by id, requiring each to exist
 * with the expected type, and clears both fields in unbind.
 */
package com.calmeren.school.ui.app.fragment.achievement;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmeren.school.R;

public class AnalyseAchievementFragment_ViewBinding implements Unbinder {
  public AnalyseAchievementFragment target;

  public AnalyseAchievementFragment_ViewBinding(AnalyseAchievementFragment target, View source) {
    this.target = target;

    target.tabCourse = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabCourse'", SlidingTabLayout.class);
    target.vpDetails = Utils.findRequiredViewAsType(source, R.id.vp_details, "field 'vpDetails'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AnalyseAchievementFragment target = this.target;
    // A second unbind throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCourse = null;
    target.vpDetails = null;
  }
}
