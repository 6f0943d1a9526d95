/*
 * Connects MonthAttendanceFragment to its layout. It looks up six required views by id, checks
 * that each has the expected class and stores it in the matching field; unbind clears the same six
 * fields. No click handlers are wired, so unbind has no listener to detach.
 */
package com.calmeren.school.ui.utils.fragment.attendance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.calmeren.school.R;

public class MonthAttendanceFragment_ViewBinding implements Unbinder {
    public MonthAttendanceFragment target;

    public MonthAttendanceFragment_ViewBinding(MonthAttendanceFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class fails here, with the quoted field name in the
        // message, instead of failing later at first use.
        target.tvAttend = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'tvAttend'", TextView.class);
        target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvLeave'", TextView.class);
        target.tvLate = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvLate'", TextView.class);
        target.tvEarly = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvEarly'", TextView.class);
        target.tvTruancy = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvTruancy'", TextView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.cache_measures, "field 'calendarView'", CalendarView.class);
    }

    @Override
    public void unbind() {
        MonthAttendanceFragment target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAttend = null;
        target.tvLeave = null;
        target.tvLate = null;
        target.tvEarly = null;
        target.tvTruancy = null;

        target.calendarView = null;
    }
}
