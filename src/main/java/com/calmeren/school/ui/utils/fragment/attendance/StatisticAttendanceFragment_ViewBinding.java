/*
 * Looks up four required TextViews by id and stores each in the matching field of
 * StatisticAttendanceFragment. On unbind it sets those fields back to null.
 */
package com.calmeren.school.ui.utils.fragment.attendance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class StatisticAttendanceFragment_ViewBinding implements Unbinder {
    public StatisticAttendanceFragment target;

    public StatisticAttendanceFragment_ViewBinding(StatisticAttendanceFragment target, View source) {
        this.target = target;

        // Field names need not match the ids; for example, tv_folder_name goes into tvRatio. The
        // quoted text names the field in any error raised when a view is missing or has the wrong
        // class.
        target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvRatio'", TextView.class);
        target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_extra2, "field 'tvPlan'", TextView.class);
        target.tvActual = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvActual'", TextView.class);
        target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_file_describe, "field 'tvRanking'", TextView.class);
    }

    @Override
    public void unbind() {
        StatisticAttendanceFragment target = this.target;
        // The first unbind sets target to null, so a repeated call throws here before touching any
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRatio = null;
        target.tvPlan = null;
        target.tvActual = null;
        target.tvRanking = null;
    }
}
