/*
 * Hosts a donut-style pie chart built in code; it is added to the layout's frame on start and
 * removed on stop. A parent passes the activity, entries and slice colors through initArguments.
 * initDialogs then builds the chart and its data, and updateData can replace the entries later.
 * When a slice is tapped, its entry is kept in selectedEntry and the fragment posts itself to its
 * store owner's FragmentStackViewModel, which is how a parent learns of the selection.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.calmeren.school.R;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import app.ui.base2.BaseActivity;
import i.v.a.viewmodel.FragmentStackViewModel;

import java.util.List;

@Route(path = "/school/fragment/utils/pieChart")
public class PieChartFragment extends BaseFragment implements OnChartValueSelectedListener {

    @BindView(R.id.fl)
    public FrameLayout flPieChart;

    public PieChart pieChart;
    public List<PieEntry> entries;
    public List<Integer> colors;
    public PieData pieData;

    /**
     * Holds the last tapped slice; it stays set after the selection is cleared, because
     * onNothingSelected does nothing.
     */
    public PieEntry selectedEntry;

// ------------------添加到容器----------------------

    /**
     * 添加图表，并适应父容器大小
     */
    public final void addChartToContainer() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        flPieChart.addView(pieChart, params);
    }

    public PieChart getChart() {
        if (pieChart == null) {
            // configChart registers this fragment as the selection listener, so the chart is
            // created and set up once.
            pieChart = new PieChart(activity);
            configChart(pieChart);
        }
        return pieChart;
    }

    public PieData getPieData(List<PieEntry> entries) {
        // The result is cached: later calls ignore their argument and return the first data built,
        // until updateData replaces it.
        if (pieData == null) {
            pieData = createPieData(entries);
        }
        return pieData;
    }

    public final PieChart configChart(PieChart chart) {
        //使用百分比显示
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);

        chart.setExtraOffsets(5, 10, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        // Hole and ring radii are percentages of the pie radius, so the translucent ring at 61
        // shows as a thin band just outside the hole at 58.
        float extraRadius = 61f;
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(extraRadius);

        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        chart.animateY(1400, Easing.EaseInOutQuad);
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);

        // Labels are not drawn on the slices; the legend names them.
        chart.setDrawEntryLabels(false);

        chart.setOnChartValueSelectedListener(this);
        return chart;
    }

// ---------------配置定义----------------------

    public PieData createPieData(List<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f); //设置饼状Item之间的间隙
        dataSet.setSelectionShift(5f); //设置饼状Item被选中时变化的距离

        // 设置各扇区颜色
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        PercentFormatter formatter = new PercentFormatter();
        data.setValueFormatter(formatter);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        return data;
    }

// ---------------数据---------------------

    public void initArguments(BaseActivity activity, List<PieEntry> entries, List<Integer> colors) {
        this.activity = activity;
        this.entries = entries;
        this.colors = colors;
    }

    public void updateData(List<PieEntry> entries) {
        this.entries = entries;
        pieData = createPieData(entries);
        // pieChart must already exist, so updateData only works after initDialogs.
        pieChart.setData(pieData);
        pieChart.invalidate();
    }

    @Override
    public void onStart() {
        super.onStart();
        addChartToContainer();
    }

    @Override
    public void onStop() {
        super.onStop();
        flPieChart.removeView(pieChart);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
        selectedEntry = (PieEntry) e;
        // Posts this fragment to the store owner's view model; a parent that gets this value can
        // read selectedEntry.
        FragmentStackViewModel.obtain(storeOwner).setValue(this);
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        pieChart = getChart();
        // The data is built from the entries given to initArguments, and only on first use.
        pieChart.setData(getPieData(entries));
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }
}
