/*
 * Connects ClassAttendanceFragment to its inflated layout. The constructor looks up each required
 * view in source, stores it in the fragment's field and wires the tv_early click to
 * onTvNumClicked; unbind reverses this exactly once.
 */
package com.calmeren.school.ui.utils.fragment.attendance;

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

    /**
     * Kept only so that unbind can detach the click listener from the same view.
     */
    public View tvNumView;

    public ClassAttendanceFragment_ViewBinding(final ClassAttendanceFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_early, "field 'tvNum' and method 'onTvNumClicked'");
        target.tvNum = Utils.castView(view, R.id.tv_early, "field 'tvNum'", DrawableTextView.class);
        tvNumView = view;
        // The debouncing listener drops a tap that arrives before the previous tap's reset has
        // run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTvNumClicked();
            }
        });
        target.flViolation = Utils.findRequiredViewAsType(source, R.id.fl_reason, "field 'flViolation'", FrameLayout.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_grade_ranking, "field 'tvRecord'", TextView.class);
    }

    @Override
    public void unbind() {
        ClassAttendanceFragment target = this.target;
        // A second call to unbind fails here instead of clearing fields on a fragment that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
        target.flViolation = null;
        target.tvRecord = null;

        // Removing the listener stops the view's anonymous callback from keeping the fragment
        // reachable.
        tvNumView.setOnClickListener(null);
        tvNumView = null;
    }
}
