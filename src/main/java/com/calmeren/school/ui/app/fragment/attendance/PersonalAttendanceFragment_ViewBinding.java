/*
 * Binds PersonalAttendanceFragment's tab control from the inflated layout and clears it again on
 * unbind. The lookup throws if R.id.tab_type is missing, and a second unbind call throws because
 * target is nulled on the first call.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.calmeren.school.R;

public class PersonalAttendanceFragment_ViewBinding implements Unbinder {
  public PersonalAttendanceFragment target;

  public PersonalAttendanceFragment_ViewBinding(PersonalAttendanceFragment target,
      View source) {
    this.target = target;

    target.tabType =
        Utils.findRequiredViewAsType(source, R.id.tab_type, "field 'tabType'",
            SegmentTabLayout.class);
  }

  @Override public void unbind() {
    PersonalAttendanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabType = null;
  }
}
