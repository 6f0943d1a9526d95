/*
 * Connects DetailReportAchievementFragment's view fields to the views in the inflated source, and
 * sends clicks on the see-analysis text to onTvSeeAnalysisClicked. Each lookup is a required one,
 * so a missing id or a view of the wrong type makes the constructor throw instead of leaving a
 * field null. unbind reverses all of this once: it nulls the fields and removes the click
 * listener.
 */
package com.calmeren.school.ui.app.fragment.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.calmeren.school.R;

public class DetailReportAchievementFragment_ViewBinding implements Unbinder {
  public DetailReportAchievementFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was attached to.
   */
  public View viewSeeAnalysis;

  public DetailReportAchievementFragment_ViewBinding(
      final DetailReportAchievementFragment target, View source) {
    this.target = target;

    View view;
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgressBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.tvTotalScoreDescribe = Utils.findRequiredViewAsType(source, R.id.tv_total_score_describe, "field 'tvTotalScoreDescribe'", TextView.class);
    target.ivMedal1 = Utils.findRequiredViewAsType(source, R.id.iv_medal_1, "field 'ivMedal1'", ImageView.class);
    target.ivMedal2 = Utils.findRequiredViewAsType(source, R.id.iv_medal_2, "field 'ivMedal2'", ImageView.class);
    target.tvClassRanking = Utils.findRequiredViewAsType(source, R.id.tv_class_ranking, "field 'tvClassRanking'", TextView.class);
    target.tvGradeRanking = Utils.findRequiredViewAsType(source, R.id.tv_grade_ranking, "field 'tvGradeRanking'", TextView.class);
    // A single lookup serves both the field and the click handler. The view is fetched untyped,
    // then cast for the field and reused as the click target.
    view = Utils.findRequiredView(source, R.id.tv_see_analysis, "field 'tvSeeAnalysis' and method 'onTvSeeAnalysisClicked'");
    target.tvSeeAnalysis = Utils.castView(view, R.id.tv_see_analysis, "field 'tvSeeAnalysis'", TextView.class);
    viewSeeAnalysis = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a double tap will not post
    // the analysis request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSeeAnalysisClicked();
      }
    });
    target.llClassRank = Utils.findRequiredViewAsType(source, R.id.ll_class_rank, "field 'llClassRank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailReportAchievementFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail here rather than touch
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgressBar = null;
    target.tvScore = null;
    target.tvTotalScore = null;
    target.tvTotalScoreDescribe = null;
    target.ivMedal1 = null;
    target.ivMedal2 = null;
    target.tvClassRanking = null;
    target.tvGradeRanking = null;
    target.tvSeeAnalysis = null;
    target.llClassRank = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds on to it.
    viewSeeAnalysis.setOnClickListener(null);
    viewSeeAnalysis = null;
  }
}
