/*
 * Health home page that places three children, a week strip, today's step summary and the bar
 * chart, into the layout's three frames. initDialogs builds the children and requests the current
 * week's step counters for the selected student, and initViews mounts them. showStepPage turns the
 * returned counters into seven flags, one per weekday, and passes them to the week strip. Day
 * summaries go to StepHelper.
 */
package com.calmeren.school.ui.app.fragment.sports;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.server.DaySteps;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.StepCounter;
import com.calmeren.school.presenter.device.StepCounterPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.WeekFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.support.DateUtils;
import app.ui.monitor.SignType;
import app.ui.monitor.StepHelper;
import app.ui.monitor.StepView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * APP-健康-主页
 */
@Route(path = "/school/fragment/app/health")
public class HealthFragment extends AppFragment implements StepView {

    // 本周运动天数展示
    public WeekFragment weekFragment;
    @BindView(R.id.fl_week)
    public FrameLayout flWeek;
    // 日运动总结:环形图、运动步数、运动距离
    public DayStepsFragment dayStepsFragment;
    @BindView(R.id.fl_day_steps)
    public FrameLayout flDaySteps;
    // 统计图容器
    @BindView(R.id.fl_bar_chart)
    public FrameLayout btnBarChart;
    // 统计
    public StepsBarChartFragment stepsBarChartFragment;

    // 请求一周运动步数
    public StepCounterPresenter stepCounterPresenter = new StepCounterPresenter(this);


    @Override
    public void showStepPage(Page<StepCounter> stepCounterPage) {
        // 没有数据时为false
        List<Boolean> signsWeek = Arrays.asList(false, false, false, false, false, false, false);

        // 格式化运动天数
        for (StepCounter stepCounter : stepCounterPage.getPageItems()) {
            // The list from Arrays.asList has a fixed size of 7, so set works but add would throw.
            // A counter marks its weekday true only when it has more than 0 steps, and a later
            // counter for the same day overwrites an earlier one. A weekday index outside 0 to 6
            // throws.
            signsWeek.set(DateUtils.getWeekIndexOf(stepCounter.getCreateTime()), stepCounter.steps > 0);
        }

        // 显示一周步数运动
        weekFragment.setSignStates(signsWeek);
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        weekFragment = (WeekFragment) RouterManager.getFragment("/school/fragment/utils/week");
        dayStepsFragment = (DayStepsFragment) RouterManager.getFragment("/school/fragment/utils/daySteps");
        stepsBarChartFragment = (StepsBarChartFragment) RouterManager.getFragment("/school/fragment/utils/stepsBarChart");

        // The request covers the week that contains the current time, with SIGN_DAY as its sign
        // type.
        RequestPage requestPage = new RequestPage();
        requestPage.setTimeFrame(TimeFrame.weekTimeFrame(Calendar.getInstance()));
        stepCounterPresenter.requestStepCounters(MyApplication.user.getSelectStudent(), requestPage, SignType.SIGN_DAY);
    }


    @Override
    public void initViews() {
        super.initViews();
        replaceChildFragment(R.id.fl_week, weekFragment);
        replaceChildFragment(R.id.fl_day_steps, dayStepsFragment);
        replaceChildFragment(R.id.fl_bar_chart, stepsBarChartFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health;
    }


    @Override
    public void showDaySteps(DaySteps daySteps) {
        // Day summaries are handed to StepHelper.
        StepHelper.showDaySteps(this, daySteps);
    }
}
