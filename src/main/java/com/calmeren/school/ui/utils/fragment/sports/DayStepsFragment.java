/*
 * Today's step screen: binds the progress ring and three text views from its layout, and on view
 * setup only sets the ring to a fixed progress of 50, leaving the text views unfilled here.
 */
package com.calmeren.school.ui.utils.fragment.sports;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.calmeren.school.R;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

/**
 * 今日计步
 */
@Route(path = "/school/fragment/utils/daySteps")
public class DayStepsFragment extends BaseFragment {

    /**
     * 当日计步
     */
    @BindView(R.id.circle_head)
    public CircleProgressBar circleProgressBarSteps;

    /**
     * 当日总步数
     */
    @BindView(R.id.tv_musicStatus)
    public TextView tvSteps;

    /**
     * 当日总距离
     */
    @BindView(R.id.tv)
    public TextView tvDistance;

    /**
     * 排行
     */
    @BindView(R.id.tv_file_describe)
    public TextView tvRanking;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();

        // The same value on every view setup, whatever the day's steps are.
        circleProgressBarSteps.setProgress(50);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }
}
