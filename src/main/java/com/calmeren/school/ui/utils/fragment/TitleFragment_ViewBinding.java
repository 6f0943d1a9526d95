/*
 * Binds the two text views of a TitleFragment from the inflated layout and clears them on unbind;
 * both ids are required, and a second unbind throws because the bindings are already cleared.
 */
package com.calmeren.school.ui.utils.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class TitleFragment_ViewBinding implements Unbinder {
    public TitleFragment target;

    public TitleFragment_ViewBinding(TitleFragment target, View source) {
        this.target = target;
        target.tvTitleDescribe = Utils.findRequiredViewAsType(source, R.id.tv_title_describe, "field 'tvTitleDescribe'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TitleFragment target = this.target;
        if (target != null) {
            // Nulling target first makes a repeated call reach the exception below.
            this.target = null;
            target.tvTitleDescribe = null;
            target.tvTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
