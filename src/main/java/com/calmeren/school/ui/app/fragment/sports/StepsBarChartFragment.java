/*
 * Draws a bar chart of step counts for the selected student over the current week, month or year,
 * chosen with a three-tab control. initDialogs sends the first request for the week, initViews
 * sets up the chart and tabs, and each tab choice sends a new request over its own time frame.
 * showStepPage stores the returned counters, makes one bar per counter and redraws the chart. The
 * x-axis labels read dates back from that stored list, so the list and the bars must stay in step.
 * Bar width and horizontal zoom change with the number of bars, so a week fits the view and longer
 * spans scroll.
 */
package com.calmeren.school.ui.app.fragment.sports;

import android.graphics.Matrix;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.server.DaySteps;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.StepCounter;
import com.calmeren.school.presenter.device.StepCounterPresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import app.support.DateUtils;
import app.ui.monitor.SignType;
import app.ui.monitor.StepHelper;
import app.ui.monitor.StepView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * APP-健康-柱状图统计
 */
@Route(path = "/school/fragment/utils/stepsBarChart")
public class StepsBarChartFragment extends BaseFragment implements StepView {

    // 时间范围Text
    @BindView(R.id.tv_time)
    public TextView tvTime;
    // 柱状图
    @BindView(R.id.bar_chart)
    public BarChart barChart;
    // 按周、月、年筛选
    @BindView(R.id.tab_type)
    public SegmentTabLayout tabType;

    // 请求步数统计
    public StepCounterPresenter stepCounterPresenter = new StepCounterPresenter(this);

    // 按钮选项
    public String[] tabTitles;

    // 步数-展示到X轴上
    public List<StepCounter> stepCounters = new ArrayList<>();


    /**
     * 初始化柱状图
     */
    public final void setupChart() {
        // The chart's description text is hidden.
        barChart.getDescription().setEnabled(false);

        // 设置可拖拽
        barChart.setDragEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        // A coefficient of 0.9 lets a drag keep sliding after release and slow down gradually.
        barChart.setDragDecelerationFrictionCoef(0.9f);


        barChart.setNoDataText(activity.getString(R.string.hint_no_data));
        barChart.setNoDataTextColor(activity.getResources().getColor(R.color.color_black));
        // 设置不可缩放
        barChart.setScaleXEnabled(false);
        // The user cannot zoom; showBarData sets the horizontal scale itself.
        barChart.setScaleYEnabled(false);

        // 底部坐标轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels sit under the bars, with no vertical grid lines.
        xAxis.setDrawGridLines(false);
        // X轴: 日期月份
        xAxis.setValueFormatter(createValueFormatter());
        // 细粒度
        xAxis.setGranularity(1f);

        // 只显示左边
        barChart.getAxisRight().setEnabled(false);
        // 左边不要显示网格线
        barChart.getAxisLeft().setDrawGridLines(false);

        // 去除图例
        barChart.getLegend().setEnabled(false);
    }

    /**
     * 选项卡监听
     *
     * @return 选项卡监听器
     */
    public final OnTabSelectListener createTabSelectListener() {
        return new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                TimeFrame timeFrame;
                SignType signType;
                switch (position) {
                    // Tab positions follow tabTitles: 0 is week, 1 is month and 2 is year. The
                    // year tab asks for SIGN_MONTH, and the other two ask for SIGN_DAY.
                    case 1: // 1月
                        timeFrame = TimeFrame.monthTimeFrame(Calendar.getInstance());
                        signType = SignType.SIGN_DAY;
                        break;
                    case 2: // 1年
                        timeFrame = TimeFrame.yearTimeFrame(Calendar.getInstance());
                        signType = SignType.SIGN_MONTH;
                        break;
                    case 0: // 周
                        timeFrame = TimeFrame.weekTimeFrame(Calendar.getInstance());
                        signType = SignType.SIGN_DAY;
                        break;
                    default:
                        // Any other position falls back to an empty TimeFrame with SIGN_DAY.
                        timeFrame = new TimeFrame();
                        signType = SignType.SIGN_DAY;
                }

                tvTime.setText(timeFrame.getTimeFrame("yyyy-MM-dd"));
                // 1.构建分页
                RequestPage requestPage = new RequestPage(40);
                // The request is built as in initDialogs, with 40 and asc set; only the time frame
                // differs.
                requestPage.setTimeFrame(timeFrame);
                requestPage.asc = true;
                // 2.请求分页数据
                stepCounterPresenter.requestStepCounters(MyApplication.user.getSelectStudent(), requestPage, signType);
            }

            @Override
            public void onTabReselect(int position) {

            }
        };
    }

    /**
     * 显示柱状图
     *
     * @param entries 柱状图数据
     */
    public final void showBarData(List<BarEntry> entries) {
        // 一共有多少条柱状图
        int originCount = 0;
        try {
            // This counts the bars shown before this call. If no data is set yet, the chain throws
            // and the catch leaves the count at 0.
            originCount = barChart.getBarData().getDataSets().get(0).getEntryCount();
        } catch (Exception e) {
        }

        // 绘制,设置颜色、大小
        BarDataSet barDataSet = new BarDataSet(entries, "");
        barDataSet.setColor(activity.getResources().getColor(R.color.color_blue));
        barDataSet.setValueTextSize(10);
        BarData barData = new BarData(barDataSet);
        // 保证一周后条目不变得很宽
        if (entries.size() <= 7) {
            // Up to 7 bars get a width of size × 0.05, so 7 bars get 0.35 and 3 bars get 0.15;
            // more than 7 bars get 0.3.
            barData.setBarWidth(entries.size() * 0.05f);
        } else {
            barData.setBarWidth(0.3f);
        }
        barChart.setData(barData);

        // 超过一周(7条)放大,回到一周以内缩小
        if (entries.size() > 7 && originCount != entries.size()) {
            Matrix matrix = new Matrix();
            // When there are more than 7 bars and the count has changed, x is scaled by size / 6
            // so about six bars fill the view; 30 bars give a scale of 5. The new Matrix holds
            // only this scale when it is passed to refresh.
            matrix.postScale(entries.size() * (1f / 6), 1f);
            barChart.getViewPortHandler().refresh(matrix, barChart, false);
        }
        if (entries.size() <= 7 && originCount > 7) {
            Matrix matrix = new Matrix();
            // When the count drops back to 7 or fewer from more than 7, x is scaled by 6 / old
            // count, which is 6 / 30 = 0.2 for 30 bars.
            matrix.postScale((1f / originCount) * 6, 1f);
            barChart.getViewPortHandler().refresh(matrix, barChart, false);
        }

        // The data and the chart are told of the change before invalidate redraws.
        barChart.getBarData().notifyDataChanged();
        barChart.notifyDataSetChanged();
        barChart.invalidate(); // 刷新
    }

    /**
     * X轴Formatter
     *
     * @return X轴标签格式化
     */
    public final ValueFormatter createValueFormatter() {
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float index) {
                String format;
                // Labels on the year tab show year and month; labels on the other tabs show month
                // and day.
                if (tabType.getCurrentTab() == 2) {
                    format = "yyyy/MM";
                } else {
                    format = "MM/dd";
                }
                // The x value is used as an index into stepCounters, and the modulo keeps it
                // inside the list: with 7 counters, an index of 8 reads the counter at 1.
                return DateUtils.format(stepCounters.get((int) index % stepCounters.size()).getCreateTime().getTime(), format);
            }
        };
    }


    @Override
    public void showStepPage(Page<StepCounter> stepCounterPage) {
        // Stored before the bars are built, because the axis formatter reads its labels from this
        // list.
        stepCounters = stepCounterPage.getPageItems();

        // 展示步数趋势图
        List<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < stepCounters.size(); i++) {
            // A bar's x is the counter's position in the list, and its y is the step count.
            barEntries.add(new BarEntry(i, stepCounters.get(i).steps));
        }

        showBarData(barEntries);
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // The order of the titles fixes the tab positions that the listener switches on.
        tabTitles = new String[]{getString(R.string.unit_week), getString(R.string.unit_month), getString(R.string.unit_year)};

        RequestPage requestPage = new RequestPage(40);
        requestPage.asc = true;
        requestPage.setTimeFrame(TimeFrame.weekTimeFrame(Calendar.getInstance()));

        // The first load is the current week, matching tab 0 and the text set in initViews.
        stepCounterPresenter.requestStepCounters(MyApplication.user.getSelectStudent(), requestPage, SignType.SIGN_DAY);
    }

    @Override
    public void initViews() {
        super.initViews();
        setupChart();
        // 初始化Tab
        tabType.setTabData(tabTitles);
        tabType.setOnTabSelectListener(createTabSelectListener());
        // 本周
        TimeFrame timeFrame = TimeFrame.weekTimeFrame(Calendar.getInstance());
        tvTime.setText(timeFrame.getTimeFrame("yyyy-MM-dd"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_steps_bar_chart;
    }


    @Override
    public void showDaySteps(DaySteps daySteps) {
        // Day summaries are handed to StepHelper.
        StepHelper.showDaySteps(this, daySteps);
    }
}
