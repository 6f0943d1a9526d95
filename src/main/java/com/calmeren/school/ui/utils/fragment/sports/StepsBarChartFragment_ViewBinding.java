/*
 * Connects the chart, time text and tab layout of StepsBarChartFragment to views found by id in
 * the given root, each lookup required to exist with the named type. unbind clears the fragment
 * reference first and then the three fields, so a second call finds null and throws
 * IllegalStateException.
 */
package com.calmeren.school.ui.utils.fragment.sports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.calmeren.school.R;

public class StepsBarChartFragment_ViewBinding implements Unbinder {
    public StepsBarChartFragment fragment;

    public StepsBarChartFragment_ViewBinding(StepsBarChartFragment fragment, View source) {
        this.fragment = fragment;

        fragment.barChart = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'barChart'", BarChart.class);
        fragment.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_num_student_class, "field 'tvTime'", TextView.class);
        fragment.tabType = Utils.findRequiredViewAsType(source, R.id.standard, "field 'tabType'", SegmentTabLayout.class);
    }

    @Override
    public void unbind() {
        StepsBarChartFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.barChart = null;
        fragment.tvTime = null;
        fragment.tabType = null;
    }
}
