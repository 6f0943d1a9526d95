/*
 * Shows a class attendance page built from four child fragments obtained from the router: a pie
 * chart, a reason list, a line chart and a function list. initData creates each child and gives it
 * its data. initView then places each child into its own container, so initData has to have run
 * first or replaceFragment would receive null. A click on tvNum toggles the reason panel and swaps
 * the icon beside it.
 */
package com.calmeren.school.ui.utils.fragment.attendance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.Attendance;
import com.calmeren.school.ui.utils.DrawableTextView;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.LineChartFragment;
import com.calmeren.school.ui.utils.fragment.show.PieChartFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:班级考勤情况
 *
 */
@Route(path = "/school/fragment/utils/attendanceClass")
public class ClassAttendanceFragment extends BaseFragment {
    @BindView(R.id.tv_early)
    public DrawableTextView tvNum;

    @BindView(R.id.fl_reason)
    public FrameLayout flViolation;

    @BindView(R.id.tv_grade_ranking)
    public TextView tvRecord;

    public PieChartFragment pieChartFragment;
    public TextListFragment reasonListFragment;
    public LineChartFragment lineChartFragment;
    public TextListFragment functionListFragment;

    @OnClick(R.id.tv_early)
    public void onTvNumClicked() {
        // Any state other than VISIBLE counts as hidden, including INVISIBLE, so a click on a
        // panel in either state shows it. A visible panel is set to GONE, so it also gives up its
        // space.
        if (flViolation.getVisibility() != View.VISIBLE) {
            flViolation.setVisibility(View.VISIBLE);
            tvNum.setDrawable(R.drawable.ic_pay_error);
        } else {
            flViolation.setVisibility(View.GONE);
            tvNum.setDrawable(R.drawable.ic_entry);
        }

    }

    @Override
    public void initData() {
        super.initData();

        // 饼图
        List<PieEntry> pieEntries = new ArrayList<>();
        // Five equal values of 20 sum to 100, so each slice takes one fifth of the pie. The slice
        // colors come from the attendance status color list.
        pieEntries.add(new PieEntry(20));
        pieEntries.add(new PieEntry(20));
        pieEntries.add(new PieEntry(20));
        pieEntries.add(new PieEntry(20));
        pieEntries.add(new PieEntry(20));
        pieChartFragment = (PieChartFragment) RouterManager.getFragment("/school/fragment/utils/pieChart");
        pieChartFragment.setData(context, pieEntries, Attendance.Status.getColorList());

        // 原因列表
        reasonListFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        reasonListFragment.setData(new ArrayList<>());
        reasonListFragment.setShowDivider(true);

        // 曲线图
        List<Entry> entries = new ArrayList<>();
        // The four points climb in a straight line: x runs from 1 to 4 and y is always ten times
        // x, from 10 to 40.
        entries.add(new Entry((float) 1, 10));
        entries.add(new Entry((float) 2, 20));
        entries.add(new Entry((float) 3, 30));
        entries.add(new Entry((float) 4, 40));
        lineChartFragment = (LineChartFragment) RouterManager.getFragment("/school/fragment/utils/lineChart");
        lineChartFragment.setData(context, entries);

        // 功能栏
        functionListFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");

        functionListFragment.setData(new ArrayList<>());
        functionListFragment.setShowDivider(true);
    }


    @Override
    public void initView() {
        super.initView();
        replaceFragment(R.id.fl_point_get_code, pieChartFragment);
        // fl_reason is also the panel that onTvNumClicked toggles, so the reason list appears and
        // disappears with it.
        replaceFragment(R.id.fl_reason, reasonListFragment);
        replaceFragment(R.id.fl_disagree, lineChartFragment);
        replaceFragment(R.id.fl_function, functionListFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_enter;
    }
}
