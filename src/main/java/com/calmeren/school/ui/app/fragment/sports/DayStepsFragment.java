/*
 * Shows today's step summary for the student selected on the application user: steps, distance,
 * ranking and a ring filled to the share of the target reached. initDialogs requests the day's
 * data from the presenter, and showDaySteps writes each value into its bound view. Step pages are
 * not drawn here and are passed to StepHelper.
 */
package com.calmeren.school.ui.app.fragment.sports;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.DaySteps;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.presenter.device.StepCounterPresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import app.ui.monitor.StepHelper;
import app.ui.monitor.StepView;

@Route(path = "/school/fragment/utils/daySteps")
public class DayStepsFragment extends BaseFragment implements StepView {

    // 环形进度条,用于显示当天步数完成率
    @BindView(R.id.circle_progress_bar_steps)
    public CircleProgressBar circleProgressBarSteps;
    // 步数Text
    @BindView(R.id.tv_steps)
    public TextView tvSteps;
    // 距离Text
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    // 当日步数排名Text
    @BindView(R.id.tv_ranking)
    public TextView tvRanking;

    // 请求当天步数
    public StepCounterPresenter stepCounterPresenter = new StepCounterPresenter(this);

    /**
     * 显示当日运动步数
     *
     * @param stepsToday 当天运动步数
     */
    public final void showSteps(int stepsToday) {
        // The label is the text resource, then the raw count, then the unit text, for example
        // prefix + 8000 + unit.
        String label = getString(R.string.sports_today) + stepsToday + getString(R.string.unit_step);
        tvSteps.setText(label);
    }

    /**
     * 显示当天运动距离
     *
     * @param distance 当天运动距离
     */
    public final void showDistance(int distance) {
        // The distance is shown as the int it arrives as, followed by the km unit text.
        String label = getString(R.string.sports_today_distance) + distance + getString(R.string.unit_km);
        tvDistance.setText(label);
    }


    @Override
    public void showDaySteps(DaySteps daySteps) {
        // 显示当天步数
        showSteps(daySteps.todaySteps);
        // 显示距离
        showDistance(daySteps.distance);
        // 显示当天步数排名
        tvRanking.setText(String.valueOf(daySteps.stepsRank));
        // 进度百分比
        int progress = (int) (((float) daySteps.todaySteps / daySteps.getTargetSteps()) * 100);
        // Progress uses float division so that partial progress is not cut to 0: 4500 of 6000
        // gives 0.75, which becomes 75. There is no cap, so 9000 of 6000 gives 150. A target of 0
        // gives Infinity, which the cast turns into Integer.MAX_VALUE, or NaN, which it turns into
        // 0, when steps are also 0.
        circleProgressBarSteps.setProgress(progress);
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // The request goes out as soon as the dialogs are set up, for the student selected on the
        // application user.
        stepCounterPresenter.requestDaySteps(MyApplication.user.getSelectStudent());
    }

    @Override
    public void initViews() {
        super.initViews();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day_steps;
    }

    @Override
    public void showStepPage(Page stepCounterPage) {
        // Step pages are not drawn here; StepHelper handles them.
        StepHelper.refreshStepPage(this, stepCounterPage);
    }
}
