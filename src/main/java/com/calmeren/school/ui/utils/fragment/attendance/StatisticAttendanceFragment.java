/*
 * Supplies the fragment_attendance_month layout and binds four of its text views to fields, though
 * nothing here writes into them. PersonalAttendanceFragment places this fragment in fl_main_app
 * through its attendanceStatistic route.
 */
package com.calmeren.school.ui.utils.fragment.attendance;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

/**
 * 描述:考勤统计情况
 *
 */
@Route(path = "/school/fragment/utils/attendanceStatistic")
public class StatisticAttendanceFragment extends BaseFragment {

    @BindView(R.id.tv_folder_name)
    public TextView tvRatio;
    @BindView(R.id.tv_extra2)
    public TextView tvPlan;
    @BindView(R.id.toolbar_title)
    public TextView tvActual;
    @BindView(R.id.tv_file_describe)
    public TextView tvRanking;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_attendance_month;
    }
}
