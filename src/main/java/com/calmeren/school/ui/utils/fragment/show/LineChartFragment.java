/*
 * Hosts a line chart built in code; it is added to the layout's frame on start and removed on
 * stop. Callers first pass the activity and entries through initChart, which builds the styled
 * data set. initDialogs then creates the chart, styles both axes, sets the data and limits zoom so
 * about maxVisibleCount entries fill one screen. updateEntries puts new values into the same data
 * set and redraws. Static factories supply formatters that turn values into truncated numbers with
 * a suffix, or into dates.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.calmeren.school.R;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import app.ui.base2.BaseActivity;
import app.support.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图
 */
@Route(path = "/school/fragment/utils/lineChart")
public class LineChartFragment extends BaseFragment {

    @BindView(R.id.fl)
    public FrameLayout flLineChart;

    public LineChart chart;
    public LineDataSet dataSet;
    public List<Entry> entries;
    /**
     * Number of entries per screen width used by updateScaleMinima; above this count the chart
     * opens zoomed in and is dragged to see the rest.
     */
    public int maxVisibleCount = 10;

    /**
     * 数值格式化：clip 为 true 时取整，并追加后缀
     */
    public static ValueFormatter createValueFormatter(boolean clip, String suffix) {
        return new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {

                if (clip) {
                    // The cast truncates toward zero: 3.7f with suffix "%" gives "3%", and -2.5f
                    // gives "-2%".
                    return (int) value + suffix;
                } else {
                    return super.getFormattedValue(value) + suffix;
                }
            }
        };
    }

    /**
     * 时间戳格式化
     * <p>
     * MM/dd HH:mm
     */
    public static ValueFormatter createDateTimeFormatter() {
        return new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // The float value is cast to long and formatted as a time value by DateUtils.
                return DateUtils.format((long) value, "MM/dd HH:mm");
            }
        };
    }

    public static ValueFormatter createDateFormatter() {
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.format((long) value, "MM/dd");
            }
        };
    }

// ----------------------添加到容器----------------------

    /**
     * 添加图表, 并适应父容器大小
     */
    public final void addChartToContainer() {
        // -1 is MATCH_PARENT on both sides, so the chart fills the frame.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        flLineChart.addView(chart, params);
    }

    public LineChart getChart() {
        // Created lazily and configured only once; configChart reads activity resources, so
        // activity must be set first.
        if (chart == null) {
            chart = new LineChart(activity);
            configChart(chart);
        }
        return chart;
    }

    public final ViewTreeObserver.OnPreDrawListener createPreDrawListener(final LineChart chart) {
        return new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself on the first pre-draw, when the chart width is known, makes the
                // description position be set once, 4dp in from the right edge and 15dp from the
                // top.
                chart.getViewTreeObserver().removeOnPreDrawListener(this);
                // description text position
                float x = chart.getWidth() - Utils.convertDpToPixel(4f);
                float y = Utils.convertDpToPixel(15f);
                chart.getDescription().setPosition(x, y);
                // Returning true lets this frame go on to draw.
                return true;
            }
        };
    }

//------------------Description--------------

    /**
     * 设置图表描述文本。
     */
    public void setDescriptionText(String type, String name, String unit) {
        unit = unit == null ? "" : unit;
        // With type "A", name "B" and unit "%" this gives "A（B）%"; a null or empty name gives
        // "A%".
        String describe = TextUtils.isEmpty(name) ? type + unit : type + "（" + name + "）" + unit;
        getChart().getDescription().setText(describe);
    }

    public void initChart(BaseActivity caller, List<Entry> entries) {
        this.activity = caller;
        this.entries = entries;
        // MPAndroidChart's Utils needs a context before its dp conversions run, as in the pre-draw
        // listener.
        Utils.init(caller);
        initDataSet(entries);
    }

    public final LineData createLineData() {
        // Builds the data set from entries if initChart did not; this still needs activity set,
        // because the colors are read from resources.
        if (dataSet == null) {
            initDataSet(entries);
        }
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        return new LineData(dataSets);
    }

    /**
     * maxVisibleCount 表示 X 轴上一屏幕显示的条目数
     */
    public final void updateScaleMinima(int maxVisibleCount) {
        if (entries.size() > maxVisibleCount) {
            // Example: 25 entries with 10 per screen give a minimum X scale of 2.5, so about 10
            // entries show across and the rest are reached by dragging.
            float x = (float) entries.size() / maxVisibleCount;
            chart.setScaleMinima(x, 1);
        } else {
            // Up to maxVisibleCount entries fit without zoom, so the minimum scale goes back to 1.
            chart.setScaleMinima(1, 1);
        }
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }

    public XAxis configXAxis() {
        XAxis xAxis = getChart().getXAxis();
        xAxis.setGranularity(1f); // 最小间隔为 1

        xAxis.setDrawGridLines(false); //默认每个坐标点的纵向的灰色虚线是否绘制
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置X轴的位置 (默认是顶部).
        xAxis.setTextSize(10f); //设置X轴字体显示大小
        xAxis.setCenterAxisLabels(false); // 设置X轴文本值中心 (默认false)
        xAxis.setGranularityEnabled(false); // 是否启用间隔粒度限制
        xAxis.setYOffset(0f); //X轴值距离X坐标轴的y轴方向的偏移
        xAxis.setAxisLineColor(activity.getResources().getColor(R.color.white));
        return xAxis;
    }

    public YAxis configYAxis() {
        YAxis leftAxis = getChart().getAxisLeft();
        leftAxis.setGranularity(1f); // 最小间隔为 1

        //设置每个坐标点的Y轴的灰色虚线是否绘制
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextSize(10f); //设置Y轴字体显示大小
        leftAxis.setMinWidth(0f);// 设置Y轴的最小宽度
        leftAxis.setDrawLimitLinesBehindData(true);  //限制线绘制在数据下方
        return leftAxis;
    }

    /**
     * 配置图表外观与交互
     */
    public final LineChart configChart(LineChart chart) {
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        // The description cannot be placed here because the chart width is not known yet; the
        // listener places it before the first draw.
        chart.getViewTreeObserver().addOnPreDrawListener(createPreDrawListener(chart));

        chart.setDragEnabled(true);    // 是否可拖拽
        chart.setDragDecelerationEnabled(true); //拖拽后是否有惯性效果
        chart.setDoubleTapToZoomEnabled(false); //双击屏幕是否缩放

        chart.setBackgroundColor(activity.getResources().getColor(R.color.white));// 背景色
        chart.setDragDecelerationFrictionCoef(0.9f); //拖拽后的惯性效果系数

        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        chart.setNoDataText(activity.getString(R.string.hint_no_data));
        chart.setNoDataTextColor(activity.getResources().getColor(R.color.color_black));

        // 禁用左右两侧的 Y 轴
        chart.getAxisRight().setEnabled(false);
        // Both Y axes are hidden; values are drawn on the points instead (see initDataSet).
        chart.getAxisLeft().setEnabled(false);

        chart.setScaleXEnabled(true); // 表示X轴可否缩放
        chart.setScaleYEnabled(false); // 表示Y轴可否缩放
        return chart;
    }

    public final void initDataSet(List<Entry> entries) {
        int color = activity.getResources().getColor(R.color.cornflowerblue);
        // The label is empty because configChart disables the legend.
        dataSet = new LineDataSet(entries, "");

        dataSet.setColor(color); // 线条颜色
        dataSet.setLineWidth(2.5f); // 设置折线的线宽;
        dataSet.setCircleRadius(3f);   //设置显示的小圆点的radius;
        dataSet.setHighlightEnabled(true); //highlight（突出，强调，加强显示）;
        dataSet.setDrawCircles(true); //是否用小圆点来显示该value
        dataSet.setHighLightColor(color); //highlight线的颜色
        dataSet.setCircleHoleRadius(1f); // 设置小圆点中间孔的半径

        dataSet.setCircleHoleColor(activity.getResources().getColor(R.color.white));

        dataSet.setCircleColor(color); // 设置显示小圆点的颜色
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); //线条的外观，折线 or 平滑线
        dataSet.setDrawFilled(false); // 是否填充线条下方区域

        dataSet.setDrawValues(true); // 是否在点上显示数值

        dataSet.setValueTextColor(color);// 设置上面显示点的字体颜色
        dataSet.setValueTextSize(12f); //设置上面显示点的字体大小
        dataSet.setHighlightLineWidth(1);
    }

// -------------------Fragment 生命周期--------------------


    @Override
    public void onStart() {
        super.onStart();
        addChartToContainer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing on stop pairs with adding on start, so the chart is not added to the frame
        // twice across restarts.
        flLineChart.removeView(chart);
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // Axes and data are set on the chart returned here; updateScaleMinima runs last and needs
        // entries to be non-null.
        chart = getChart();
        configXAxis();
        configYAxis();
        chart.setData(createLineData());
        updateScaleMinima(maxVisibleCount);
    }

    public void updateEntries(List<Entry> entries) {
        this.entries = entries;
        // The same data set is removed and re-added so the LineData recomputes its value ranges
        // for the new entries before the chart is notified.
        dataSet.setValues(entries);
        LineData data = chart.getData();
        data.removeDataSet(dataSet);
        data.addDataSet(dataSet);
        updateScaleMinima(maxVisibleCount);

        // notifyDataSetChanged recomputes the axes and viewport for the new data, and invalidate
        // redraws.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }
}
