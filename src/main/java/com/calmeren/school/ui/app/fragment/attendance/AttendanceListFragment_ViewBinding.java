/*
 * Binds the tab_type view from the inflated layout into the fragment's tabType field and clears it
 * again on unbind. A missing view or one of another type fails at bind time, and a second unbind
 * throws IllegalStateException because target is already null.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.calmeren.school.R;

public class AttendanceListFragment_ViewBinding implements Unbinder {

    public AttendanceListFragment target;

    public AttendanceListFragment_ViewBinding(AttendanceListFragment target, View source) {
        this.target = target;

        target.tabType = Utils.findRequiredViewAsType(source, R.id.tab_type, "field 'tabType'", SegmentTabLayout.class);
    }

    @Override
    public void unbind() {
        AttendanceListFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tabType = null;
    }
}
