/*
 * Shows one report's total score, full score, scoring-rate ring, class rank, grade rank and a
 * three-column grid of per-course results held in a child TextListFragment. initDialogs must run
 * before initViews: it creates the list fragment, and initViews then attaches it and binds any
 * report already stored. The owner can also call bindReport later, once the views are bound.
 * Tapping the analysis text sets state to "seeAnalysis" and posts this fragment through
 * FragmentStackViewModel for the store owner. When showClassRank is false, the class-rank row and
 * the analysis link are hidden and the total is relabelled as an average.
 */
package com.calmeren.school.ui.app.fragment.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.achievement.Report;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;
import i.v.a.viewmodel.FragmentStackViewModel;

import java.util.ArrayList;

/**
 * @Description: 成绩单详细信息
 */
@Route(path = "/school/fragment/utils/achievementReportDetail")
public class DetailReportAchievementFragment extends BaseFragment {
    /**
     * Read only in initViews, so the owner must set it before the views are built. Changing it
     * later does not alter what is visible.
     */
    public boolean showClassRank = true;

    // 各科成绩
    public TextListFragment listFragment;

    // 界面控件
    @BindView(R.id.circle_progress_bar)
    public CircleProgressBar circleProgressBar;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_total_score)
    public TextView tvTotalScore;
    @BindView(R.id.tv_total_score_describe)
    public TextView tvTotalScoreDescribe;

    @BindView(R.id.iv_medal_1)
    public ImageView ivMedal1;
    @BindView(R.id.iv_medal_2)
    public ImageView ivMedal2;

    @BindView(R.id.tv_class_ranking)
    public TextView tvClassRanking;
    @BindView(R.id.tv_grade_ranking)
    public TextView tvGradeRanking;

    @BindView(R.id.tv_see_analysis)
    public TextView tvSeeAnalysis;

    @BindView(R.id.ll_class_rank)
    public LinearLayout llClassRank;

    /**
     * Null until bindReport runs. The analysis click handler checks for this before it posts
     * anything.
     */
    public Report report;

    // 绑定数据
    public void bindReport(Report report) {
        this.report = report;

        // Concatenating with an empty string turns the value into a String. This keeps setText
        // from getting a bare int, which TextView would read as a resource id.
        tvScore.setText("" + report.totalScore);
        tvTotalScore.setText("/" + report.getTotalFullScore());
        // Converts the rate to a percentage and truncates it rather than rounding. For example,
        // 0.875 becomes 87.5 and then 87.
        circleProgressBar.setProgress((int) (report.getScoringRate() * 100.0F));
        tvClassRanking.setText("" + report.classRank);
        tvGradeRanking.setText("" + report.gradeRank);

        // 显示课程信息
        listFragment.replaceData(report.courseReportList);
    }

    @OnClick(R.id.tv_see_analysis)
    public void onTvSeeAnalysisClicked() {
        // Without a bound report there is nothing to analyse, so the user is asked to reopen the
        // screen and nothing is posted.
        if (this.report == null) {
            showCount(R.string.tips_error_data_reopen);
            return;
        }

        // 准备展开分析界面
        this.state = "seeAnalysis";
        // The state is set first because the fragment itself is the posted value, and whoever
        // handles the post reads its state.
        FragmentStackViewModel.obtain(storeOwner).setValue(this);
    }

    @Override
    public void initDialogs() {
        super.initDialogs();

        // 创建课程列表界面
        listFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        listFragment.setStoreOwner(this);
        // Starts with an empty list. bindReport later replaces its contents with the report's
        // course list.
        listFragment.createAdapter(R.layout.item_text_achievement, new ArrayList<>());
        listFragment.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achievement_report_detail;
    }

    @Override
    public void initViews() {
        super.initViews();

        // 显示课程界面
        replaceChildFragment(R.id.fl_detail, listFragment);

        // bindReport writes to the bound views, so a report handed over before the views existed
        // is bound only here.
        if (this.report != null) {
            bindReport(report);
        }

        // 如果是教师，没有班级排名
        if (this.showClassRank) {
            llClassRank.setVisibility(View.VISIBLE);
            tvSeeAnalysis.setVisibility(View.VISIBLE);
        } else {
            // The average label replaces the total-score description only in this branch. The
            // visible branch leaves the layout's text unchanged.
            llClassRank.setVisibility(View.GONE);
            tvSeeAnalysis.setVisibility(View.GONE);
            tvTotalScoreDescribe.setText(R.string.achievement_average);
        }
    }
}
