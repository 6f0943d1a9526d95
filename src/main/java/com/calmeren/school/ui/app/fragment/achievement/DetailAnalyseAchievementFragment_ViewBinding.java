/*
 * Finds the score, interval and student count text views, the average banner and the bar chart of
 * DetailAnalyseAchievementFragment by id, requiring each to exist with the expected type. unbind
 * sets all six fields back to null, so the fragment stops referring to the views.
 */
package com.calmeren.school.ui.app.fragment.achievement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.youth.banner.Banner;
import com.calmeren.school.R;

public class DetailAnalyseAchievementFragment_ViewBinding implements Unbinder {
  public DetailAnalyseAchievementFragment target;

  public DetailAnalyseAchievementFragment_ViewBinding(DetailAnalyseAchievementFragment target,
      View source) {
    this.target = target;

    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.bannerAverage = Utils.findRequiredViewAsType(source, R.id.banner_average, "field 'bannerAverage'", Banner.class);
    target.tvScoreInterval = Utils.findRequiredViewAsType(source, R.id.tv_score_interval, "field 'tvScoreInterval'", TextView.class);
    target.tvNumStudentGrade = Utils.findRequiredViewAsType(source, R.id.tv_num_student_grade, "field 'tvNumStudentGrade'", TextView.class);
    target.tvNumStudentClass = Utils.findRequiredViewAsType(source, R.id.tv_num_student_class, "field 'tvNumStudentClass'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
  }

  @Override
  public void unbind() {
    DetailAnalyseAchievementFragment target = this.target;
    // A second unbind throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.bannerAverage = null;
    target.tvScoreInterval = null;
    target.tvNumStudentGrade = null;
    target.tvNumStudentClass = null;
    target.barChart = null;
  }
}
