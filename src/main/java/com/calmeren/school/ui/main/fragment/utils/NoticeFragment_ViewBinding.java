/*
 * Looks up the notice text view in the inflated layout, stores it on the fragment, and clears it
 * again on unbind.
 */
package com.calmeren.school.ui.main.fragment.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

/**
 * Binds the notice text of NoticeFragment. unbind may run only once per binding.
 */
public class NoticeFragment_ViewBinding implements Unbinder {
    public NoticeFragment target;

    public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
        this.target = target;
        // Throws if the layout has no tv_notice or it is not a TextView, instead of leaving the
        // field null.
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field, so a repeated unbind hits the check above.
        this.target = null;

        target.tvNotice = null;
    }
}
