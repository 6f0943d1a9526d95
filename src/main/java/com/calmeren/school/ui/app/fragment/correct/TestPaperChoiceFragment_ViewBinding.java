/*
 * Binds the tv_time label and the calendar view of TestPaperChoiceFragment by id, sending
 * debounced clicks on the label to onTvTimeClicked. A missing view or a view of the wrong type
 * makes the lookup throw IllegalStateException at bind time. unbind clears both fields and drops
 * the label's listener, and it can run only once.
 */
package com.calmeren.school.ui.app.fragment.correct;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.calmeren.school.R;
import com.calmeren.school.ui.utils.DrawableTextView;

public class TestPaperChoiceFragment_ViewBinding implements Unbinder {
  public TestPaperChoiceFragment target;

  /**
   * Held so unbind can remove the click listener after the target's fields are cleared.
   */
  public View tvTimeView;

  public TestPaperChoiceFragment_ViewBinding(final TestPaperChoiceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onTvTimeClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", DrawableTextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvTimeClicked();
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
  }

  @Override
  public void unbind() {
    TestPaperChoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.calendarView = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
