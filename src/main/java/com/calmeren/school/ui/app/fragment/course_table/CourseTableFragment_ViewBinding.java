/*
 * Binds the required time_table_course TimetableView into CourseTableFragment.timeTableCourse and
 * throws IllegalStateException if it is missing or of another type. unbind nulls the field and the
 * target, and it throws if called a second time.
 */
package com.calmeren.school.ui.app.fragment.course_table;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhuangfei.timetable.TimetableView;
import com.calmeren.school.R;

public class CourseTableFragment_ViewBinding implements Unbinder {
  public CourseTableFragment target;

  public CourseTableFragment_ViewBinding(CourseTableFragment target, View source) {
    this.target = target;

    target.timeTableCourse = Utils.findRequiredViewAsType(source, R.id.time_table_course, "field 'timeTableCourse'", TimetableView.class);
  }

  @Override
  public void unbind() {
    CourseTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTableCourse = null;
  }
}
