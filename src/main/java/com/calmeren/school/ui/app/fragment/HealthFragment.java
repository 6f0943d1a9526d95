/*
 * Builds a health screen from three child fragments obtained by route path. initData fetches the
 * week, daily-steps and weekly bar-chart fragments. initView must run after it: it places them
 * into their containers and passes the week fragment a seven-day record.
 */
package com.calmeren.school.ui.app.fragment;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.WeekFragment;
import com.calmeren.school.ui.utils.fragment.sports.DayStepsFragment;
import com.calmeren.school.ui.utils.fragment.sports.StepsBarChartFragment;
import com.calmeren.school.utils.manager.RouterManager;

import java.util.Arrays;

@Route(path = "/school/fragment/app/health")
public class HealthFragment extends AppFragment {
    /*周记录*/
    @BindView(R.id.fl_record)
    public FrameLayout flWeek;
    /*本日走步数*/
    @BindView(R.id.fitCenter)
    public FrameLayout flDaySteps;
    /*一周步数柱状图*/
    @BindView(R.id.fillStart)
    public FrameLayout btnBarChart;
    /**
     * Filled by initData and attached in initView by container ID.
     */
    public WeekFragment weekFragment;
    public DayStepsFragment dayStepsFragment;
    public StepsBarChartFragment stepsBarChartFragment;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_day_steps;
    }

    @Override
    public void initData() {
        super.initData();
        // Each cast assumes the route resolves to that fragment class; any other type throws
        // ClassCastException.
        weekFragment = (WeekFragment) RouterManager.getFragment("/school/fragment/utils/week");
        dayStepsFragment = (DayStepsFragment) RouterManager.getFragment("/school/fragment/utils/daySteps");
        stepsBarChartFragment = (StepsBarChartFragment) RouterManager.getFragment("/school/fragment/utils/stepsBarChart");
    }

    @Override
    public void initView() {
        // Adds the three fragments by container ID, then sets a week record of seven flags in
        // which only the second is false.
        super.initView();
        /*周记录*/
        addFragment(R.id.fl_record, weekFragment);
        /*当日步数*/
        addFragment(R.id.fitCenter, dayStepsFragment);
        /*一周步数统计*/
        addFragment(R.id.fillStart, stepsBarChartFragment);
        /*设置一周规律运动*/
        weekFragment.setWeekRecord(Arrays.asList(true, false, true, true, true, true, true));
    }
}
