/*
 * Binds the single required SegmentTabLayout with id standard into tabType and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.calmeren.school.ui.utils.fragment.attendance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.calmeren.school.R;

public class PersonalAttendanceFragment_ViewBinding implements Unbinder {
    public PersonalAttendanceFragment target;

    public PersonalAttendanceFragment_ViewBinding(PersonalAttendanceFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with that id, or if that view is not a
        // SegmentTabLayout.
        target.tabType = Utils.findRequiredViewAsType(source, R.id.standard, "field 'tabType'", SegmentTabLayout.class);
    }

    @Override
    public void unbind() {
        PersonalAttendanceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabType = null;
    }
}
