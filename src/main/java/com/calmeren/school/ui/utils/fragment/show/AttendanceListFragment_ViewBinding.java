/*
 * Connects the tab layout of AttendanceListFragment to its view, looking it up by id in the given
 * root when built and clearing it on unbind; a second unbind throws IllegalStateException because
 * the fragment reference is already null.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.calmeren.school.R;

public class AttendanceListFragment_ViewBinding implements Unbinder {
    public AttendanceListFragment fragment;

    public AttendanceListFragment_ViewBinding(AttendanceListFragment fragment, View source) {
        this.fragment = fragment;

        fragment.tabType = Utils.findRequiredViewAsType(source, R.id.standard, "field 'tabType'", SegmentTabLayout.class);
    }

    @Override
    public void unbind() {
        AttendanceListFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.tabType = null;
    }
}
