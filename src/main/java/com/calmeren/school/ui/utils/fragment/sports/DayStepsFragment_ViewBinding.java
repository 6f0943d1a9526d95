/*
 * Connects the four view fields of DayStepsFragment to views found by id in the given root, and
 * clears them on unbind. Each lookup is required, so a layout without one of these ids, or with a
 * view of another type, makes construction fail instead of leaving a null field.
 */
package com.calmeren.school.ui.utils.fragment.sports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.calmeren.school.R;

public class DayStepsFragment_ViewBinding implements Unbinder {
    public DayStepsFragment fragment;

    public DayStepsFragment_ViewBinding(DayStepsFragment fragment, View source) {
        this.fragment = fragment;

        fragment.circleProgressBarSteps = Utils.findRequiredViewAsType(source, R.id.circle_head, "field 'circleProgressBarSteps'", CircleProgressBar.class);
        fragment.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_musicStatus, "field 'tvSteps'", TextView.class);
        fragment.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvDistance'", TextView.class);
        fragment.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_file_describe, "field 'tvRanking'", TextView.class);
    }

    @Override
    public void unbind() {
        DayStepsFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind hits the null check above and throws
        // instead of running twice.
        this.fragment = null;

        fragment.circleProgressBarSteps = null;
        fragment.tvSteps = null;
        fragment.tvDistance = null;
        fragment.tvRanking = null;
    }
}
