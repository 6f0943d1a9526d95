/*
 * Binds and releases CourseTableFragment's timetable view. The constructor looks up the required
 * view by ID as a TimetableView and stores it in the fragment, and unbind clears it and refuses a
 * second call.
 */
package com.calmeren.school.ui.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhuangfei.timetable.TimetableView;
import com.calmeren.school.R;

public class CourseTableFragment_ViewBinding implements Unbinder {
  public CourseTableFragment target;

  @UiThread
  public CourseTableFragment_ViewBinding(CourseTableFragment target, View source) {
    this.target = target;

    target.timeTableCourse = Utils.findRequiredViewAsType(source, R.id.textinput_prefix_text, "field 'timeTableCourse'", TimetableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTableFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTableCourse = null;
  }
}
