/*
 * Connects MonthAttendanceFragment's view fields to the inflated layout and later releases them.
 * The constructor looks up each id in the source view and stores the cast result in the matching
 * field. unbind sets all six fields and the kept target to null, so the fragment drops its view
 * references.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.calmeren.school.R;

public class MonthAttendanceFragment_ViewBinding implements Unbinder {
  public MonthAttendanceFragment target;

  public MonthAttendanceFragment_ViewBinding(MonthAttendanceFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout, and the field name
    // appears in the message.
    target.tvAttend =
        Utils.findRequiredViewAsType(source, R.id.tv_attend, "field 'tvAttend'",
            TextView.class);
    target.tvLeave =
        Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tvLeave'",
            TextView.class);
    target.tvLate =
        Utils.findRequiredViewAsType(source, R.id.tv_late, "field 'tvLate'", TextView.class);
    target.tvEarly =
        Utils.findRequiredViewAsType(source, R.id.tv_early, "field 'tvEarly'",
            TextView.class);
    target.tvTruancy =
        Utils.findRequiredViewAsType(source, R.id.tv_truancy, "field 'tvTruancy'",
            TextView.class);
    target.calendarView =
        Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'",
            CalendarView.class);
  }

  @Override public void unbind() {
    MonthAttendanceFragment target = this.target;
    // A second unbind finds target already null and throws instead of repeating the clearing.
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
