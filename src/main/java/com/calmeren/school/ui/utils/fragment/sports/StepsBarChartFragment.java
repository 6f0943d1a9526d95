/*
 * Shows a step bar chart with a segmented tab for week, month and year and a text line with the
 * matching date span. Setup configures the chart, wires the tabs, writes the current week's span
 * and fills the chart with 34 fixed bars. Picking a tab recomputes the span from the current date
 * and rewrites only the text; the chart data set in initView stays as it is. setChartData scales
 * the x axis so about seven bars fit on screen and the rest are reached by dragging.
 */
package com.calmeren.school.ui.utils.fragment.sports;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.calmeren.school.R;
import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import i.h.a.d.b;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 计步柱状图
 */
@Route(path = "/school/fragment/utils/stepsBarChart")
public class StepsBarChartFragment extends BaseFragment {

    @BindView(R.id.standard)
    public SegmentTabLayout tabType;

    @BindView(R.id.tv_num_student_class)
    public TextView tvTime;

    /**
     * 柱状图
     */
    @BindView(R.id.banner_title)
    public BarChart barChart;

    public String[] tabTitles;

    @Override
    public void initData() {
        super.initData();

        // Three titles in tab order; the listener maps positions 0, 1 and 2 to week, month and
        // year frames.
        tabTitles = new String[]{
                getString(R.string.tips_face_error_occlusion),
                getString(R.string.tips_face_error_illumination),
                getString(R.string.tips_face_init)};
    }

    @Override
    public void initView() {
        super.initView();

        setupChart();
        tabType.setTabData(tabTitles);
        tabType.setOnTabSelectListener(createTimeFrameListener());

        // 初始化一周信息
        TimeFrame timeFrame = TimeFrame.weekTimeFrame(Calendar.getInstance());
        // Same date pattern as the tab listener, so the first text matches what tab 0 shows later.
        tvTime.setText(timeFrame.getTimeFrame("yyyy-MM-dd"));

        // Fixed values at x 0 to 33, one bar per x step; 34 entries exceed 7, so setChartData
        // zooms in.
        List<BarEntry> list = new ArrayList<>();
        list.add(new BarEntry(0, 20));
        list.add(new BarEntry(1, 40));
        list.add(new BarEntry(2, 80));
        list.add(new BarEntry(3, 20));
        list.add(new BarEntry(4, 20));
        list.add(new BarEntry(5, 40));
        list.add(new BarEntry(6, 80));
        list.add(new BarEntry(7, 20));
        list.add(new BarEntry(8, 20));
        list.add(new BarEntry(9, 40));
        list.add(new BarEntry(10, 80));
        list.add(new BarEntry(11, 20));
        list.add(new BarEntry(12, 20));
        list.add(new BarEntry(13, 20));
        list.add(new BarEntry(14, 40));
        list.add(new BarEntry(15, 80));
        list.add(new BarEntry(16, 20));
        list.add(new BarEntry(17, 20));
        list.add(new BarEntry(18, 40));
        list.add(new BarEntry(19, 80));
        list.add(new BarEntry(20, 20));
        list.add(new BarEntry(21, 20));
        list.add(new BarEntry(22, 40));
        list.add(new BarEntry(23, 80));
        list.add(new BarEntry(24, 20));
        list.add(new BarEntry(25, 20));
        list.add(new BarEntry(26, 40));
        list.add(new BarEntry(27, 80));
        list.add(new BarEntry(28, 20));
        list.add(new BarEntry(29, 20));
        list.add(new BarEntry(30, 20));
        list.add(new BarEntry(31, 40));
        list.add(new BarEntry(32, 80));
        list.add(new BarEntry(33, 20));

        setChartData(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_roll_call_result;
    }

    /**
     * Sets chart look and behaviour only, no data: drag with momentum, a bottom x axis without
     * grid, a single left y axis, no description or legend, plus the text and colour shown while
     * no data is set.
     */
    public final void setupChart() {
        // 描述
        Description description = barChart.getDescription();
        description.setEnabled(false);

        // 交互
        barChart.setDragEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        // Values nearer 1 make a flung chart glide longer before stopping.
        barChart.setDragDecelerationFrictionCoef(0.9f);

        // 没数据时的文字
        barChart.setNoDataText(context.getString(R.string.hint_click));

        // 文字颜色
        barChart.setNoDataTextColor(context.getResources().getColor(R.color.color_black));

        // 底部轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // 右侧轴
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        // 左侧轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);

        // 图例
        Legend legend = barChart.getLegend();
        // With the legend off, the empty label given to the data set in setChartData is never
        // shown.
        legend.setEnabled(false);
    }

    public final b createTimeFrameListener() {
        return new b() {
            @Override
            public void b(int position) {
                TimeFrame timeFrame;
                // Calendar.getInstance() is taken anew on each pick, so the span follows the date
                // at selection time, not the date when the view was set up.
                switch (position) {
                    case 0:
                        // 周
                        timeFrame = TimeFrame.weekTimeFrame(Calendar.getInstance());
                        break;
                    case 1:
                        // 月
                        timeFrame = TimeFrame.monthTimeFrame(Calendar.getInstance());
                        break;
                    case 2:
                        // 年
                        timeFrame = TimeFrame.yearTimeFrame(Calendar.getInstance());
                        break;
                    default:
                        // Positions outside 0 to 2 fall back to a default TimeFrame, so timeFrame
                        // is always assigned before the text update.
                        timeFrame = new TimeFrame();
                        break;
                }

                tvTime.setText(timeFrame.getTimeFrame("yyyy-MM-dd"));
            }

            @Override
            public void a(int position) {
            }
        };
    }

    /**
     * Wraps the entries in one blue data set and replaces any data already on the chart.
     */
    public final void setChartData(List<BarEntry> yValues) {
        BarDataSet set1 = new BarDataSet(yValues, "");
        set1.setColor(context.getResources().getColor(R.color.color_blue));
        BarData barData = new BarData(set1);
        // Bar width is in x axis units; with entries one unit apart, 0.3 leaves 0.7 of each slot
        // as gap.
        barData.setBarWidth(0.3f);
        barChart.setData(barData);
        // The minimum x zoom is the entry count divided by seven: 34 entries give 34 / 7.0 ≈ 4.86,
        // so the visible width holds about 7 bars and the rest are dragged into view. Dividing by
        // 7.0 keeps the fraction, where integer division would give 4. For 7 or fewer entries the
        // zoom floor is reset to 1 so all bars fit.
        if (yValues.size() > 7) {
            // 一屏显示7个
            barChart.setScaleMinima(yValues.size() / 7.0f, 1f);
        } else {
            barChart.setScaleMinima(1f, 1f);
        }
    }
}
