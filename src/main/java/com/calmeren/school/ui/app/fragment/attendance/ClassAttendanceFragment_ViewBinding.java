/*
 * Binds tv_num, fl_violation and tv_record into the fragment's fields and sends clicks on tv_num
 * to onTvNumClicked through a debouncing listener, which ignores clicks that follow too quickly.
 * The tv_num view is kept in tvNumView so that unbind can remove its click listener after clearing
 * the fields. A second unbind throws IllegalStateException.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;
import com.calmeren.school.ui.utils.DrawableTextView;

public class ClassAttendanceFragment_ViewBinding implements Unbinder {

    public ClassAttendanceFragment target;

    public View tvNumView;

    public ClassAttendanceFragment_ViewBinding(ClassAttendanceFragment target, View source) {
        this.target = target;

        // One lookup serves both the field and the click handler, so the same view is cast and
        // then given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onTvNumClicked'");
        target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", DrawableTextView.class);

        tvNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvNumClicked();
            }
        });

        target.flViolation = Utils.findRequiredViewAsType(source, R.id.fl_violation, "field 'flViolation'", FrameLayout.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    }

    @Override
    public void unbind() {
        ClassAttendanceFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvNum = null;
        target.flViolation = null;
        target.tvRecord = null;

        // Removing the listener drops the view's reference to the handler, which still holds the
        // fragment.
        tvNumView.setOnClickListener(null);
        tvNumView = null;
    }
}
