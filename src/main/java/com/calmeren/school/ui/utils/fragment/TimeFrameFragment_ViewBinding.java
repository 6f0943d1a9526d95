/*
 * Connects a TimeFrameFragment to its inflated layout. The constructor looks up six views by id
 * and stores them in the fragment's fields, and gives the begin label, end label and confirm
 * button debounced click listeners that call the matching handlers. Those three clickable views
 * are kept here so unbind can detach their listeners and clear the fragment's view fields. unbind
 * may run only once; a second call throws because target is already null.
 */
package com.calmeren.school.ui.utils.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class TimeFrameFragment_ViewBinding implements Unbinder {
    public TimeFrameFragment target;
    public View viewTvBeginTime;
    public View viewTvEndTime;
    public View viewBtnYes;

    /**
     * Each lookup throws when its id is missing from the layout, with the message naming the
     * field, so every one of these ids must exist.
     */
    public TimeFrameFragment_ViewBinding(final TimeFrameFragment target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View tvBeginTime = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'onTvBeginTimeClicked'");
        target.tvBeginTime = Utils.castView(tvBeginTime, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
        this.viewTvBeginTime = tvBeginTime;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // opens one picker rather than two.
        tvBeginTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvBeginTimeClicked();
            }
        });
        View tvEndTime = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onTvEndTimeClicked'");
        target.tvEndTime = Utils.castView(tvEndTime, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        this.viewTvEndTime = tvEndTime;
        tvEndTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvEndTimeClicked();
            }
        });
        target.clDetailedTime = Utils.findRequiredViewAsType(source, R.id.cl_detailed_time, "field 'clDetailedTime'", ConstraintLayout.class);
        target.flSimpleTime = Utils.findRequiredViewAsType(source, R.id.fl_simple_time, "field 'flSimpleTime'", FrameLayout.class);
        View btnYes = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onBtnYesClicked'");
        target.btnYes = Utils.castView(btnYes, R.id.btn_yes, "field 'btnYes'", AppCompatButton.class);
        this.viewBtnYes = btnYes;
        btnYes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnYesClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before the fields, so a repeated call reaches the exception below;
        // removing the listeners stops the views from calling the fragment.
        TimeFrameFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.tvTitle = null;
            target.tvBeginTime = null;
            target.tvEndTime = null;
            target.clDetailedTime = null;
            target.flSimpleTime = null;
            target.btnYes = null;
            this.viewTvBeginTime.setOnClickListener(null);
            this.viewTvBeginTime = null;
            this.viewTvEndTime.setOnClickListener(null);
            this.viewTvEndTime = null;
            this.viewBtnYes.setOnClickListener(null);
            this.viewBtnYes = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
