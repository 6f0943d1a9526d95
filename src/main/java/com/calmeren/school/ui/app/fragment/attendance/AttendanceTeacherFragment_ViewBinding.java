/*
 * Binds the tab_type segment tab layout and the tv_inform text view from the inflated layout into
 * the fragment's fields, and unbind sets both back to null. Binding fails when either view is
 * missing or of another type. A second unbind throws IllegalStateException because target has
 * already been cleared.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.calmeren.school.R;

public class AttendanceTeacherFragment_ViewBinding implements Unbinder {

    public AttendanceTeacherFragment target;

    public AttendanceTeacherFragment_ViewBinding(AttendanceTeacherFragment target, View source) {
        this.target = target;

        target.tabType = Utils.findRequiredViewAsType(source, R.id.tab_type, "field 'tabType'", SegmentTabLayout.class);
        target.tvInform = Utils.findRequiredViewAsType(source, R.id.tv_inform, "field 'tvInform'", TextView.class);
    }

    @Override
    public void unbind() {
        AttendanceTeacherFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tabType = null;
        target.tvInform = null;
    }
}
