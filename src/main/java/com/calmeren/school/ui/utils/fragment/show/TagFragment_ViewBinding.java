/*
 * Binds tag_flow_layout to TagFragment.tagFlowLayout, failing if the view is absent or not a
 * TagFlowLayout, and clears the field on unbind.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.calmeren.school.R;

public class TagFragment_ViewBinding implements Unbinder {
    public TagFragment target;

    public TagFragment_ViewBinding(TagFragment target, View source) {
        this.target = target;

        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        TagFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagFlowLayout = null;
    }
}
