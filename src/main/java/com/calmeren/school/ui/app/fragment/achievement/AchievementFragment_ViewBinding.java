/*
 * Binds AchievementFragment's year, semester and query text views from the inflated layout and
 * routes their clicks to the fragment's click handlers, then undoes all of it in unbind. Each view
 * is looked up as required and cast to TextView, so a missing id or a wrong view type fails during
 * binding. The raw views are kept in fields so unbind can remove their listeners after it clears
 * the fragment's own fields.
 */
package com.calmeren.school.ui.app.fragment.achievement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class AchievementFragment_ViewBinding implements Unbinder {
  public AchievementFragment target;

  public View viewTvYear;

  public View viewTvSemester;

  public View viewTvQuery;

  public AchievementFragment_ViewBinding(final AchievementFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onTvYearClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    viewTvYear = view;
    // Debounced, so a quick double tap runs the handler once instead of opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvYearClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_semester, "field 'tvSemester' and method 'onTvSemesterClicked'");
    target.tvSemester = Utils.castView(view, R.id.tv_semester, "field 'tvSemester'", TextView.class);
    viewTvSemester = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSemesterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onTvQueryClicked'");
    target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
    viewTvQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvQueryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AchievementFragment target = this.target;
    // A second unbind throws here instead of failing on the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvSemester = null;
    target.tvQuery = null;

    // Listeners are removed from the kept views, so the views no longer call into the fragment
    // after unbind.
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvSemester.setOnClickListener(null);
    viewTvSemester = null;
    viewTvQuery.setOnClickListener(null);
    viewTvQuery = null;
  }
}
