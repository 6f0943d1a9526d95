/*
 * Binds the date text and the tag flow layout of a WeekFragment from the inflated layout; both ids
 * are required, and unbind clears them once, throwing on a second call.
 */
package com.calmeren.school.ui.utils.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.calmeren.school.R;

public class WeekFragment_ViewBinding implements Unbinder {
    public WeekFragment target;

    public WeekFragment_ViewBinding(WeekFragment target, View source) {
        this.target = target;
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        WeekFragment target = this.target;
        // A non-null target means the bindings are still live; it is nulled before the fields so
        // that a later call throws.
        if (target != null) {
            this.target = null;
            target.tvDate = null;
            target.tagFlowLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
