/*
 * Shows one exam analysis for one student, either the total or a single course. It fills the
 * student's own score, the score section, the student counts, a swipeable banner with class and
 * grade averages, and a bar chart of the score distribution. initDialogs asks the presenter for
 * the class analysis and the grade analysis. Each result arrives in showAnalyseItem, which stores
 * it, updates its own banner slot and, for the class result, fills the text views and the chart.
 * Swiping the banner switches the chart between the stored class and grade analyses. setData must
 * run before initDialogs, because the requests read exam, courseReport and student.
 */
package com.calmeren.school.ui.app.fragment.achievement;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Exam;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.achievement.Analyse;
import com.calmeren.school.entity.server.achievement.CourseReport;
import com.calmeren.school.entity.server.achievement.Report;
import com.calmeren.school.presenter.school.AchievementPresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import ui.adapter.TitleBannerAdapter;
import app.view.academic.AchievementHelper;
import app.view.academic.AchievementView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/fragment/app/achievementAnalyseDetail")
public class DetailAnalyseAchievementFragment extends BaseFragment implements AchievementView {

    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.banner_average)
    public Banner bannerAverage;
    @BindView(R.id.tv_score_interval)
    public TextView tvScoreInterval;
    @BindView(R.id.tv_num_student_grade)
    public TextView tvNumStudentGrade;
    @BindView(R.id.tv_num_student_class)
    public TextView tvNumStudentClass;
    @BindView(R.id.bar_chart)
    public BarChart barChart;

    public AchievementPresenter presenter = new AchievementPresenter(this);
    public Exam exam;
    public Student student;
    /**
     * Null for the total page, and one course's report for a course page.
     */
    public CourseReport courseReport;

    /**
     * Empty placeholders, replaced in showAnalyseItem when the result of the matching type
     * arrives.
     */
    public Analyse classAnalyse = new Analyse();
    public Analyse gradeAnalyse = new Analyse();

    public void setData(Exam exam, Student student, CourseReport courseReport) {
        this.exam = exam;
        this.student = student;
        this.courseReport = courseReport;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achievement_analyse_detail;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // Each request's answer reaches showAnalyseItem, which replaces only the banner slot of
        // its own type.
        presenter.loadAnalyse(exam, courseReport, student, Analyse.Type.CLASS);
        presenter.loadAnalyse(exam, courseReport, student, Analyse.Type.GRADE);
    }

    @Override
    public void initViews() {
        super.initViews();
        setupChart();
        // The banner follows the view lifecycle, shows a dot indicator and does not auto-loop, so
        // the chart changes only when the user swipes.
        bannerAverage.addBannerLifecycleObserver(getViewLifecycleOwner()).setIndicator(new CircleIndicator(getContext()));
        bannerAverage.setAdapter(createBannerAdapter());
        bannerAverage.isAutoLoop(false);
        bannerAverage.addOnPageChangeListener(createPageChangeListener());
        presenter.attachView(this);
    }

    public final TitleBannerAdapter createBannerAdapter() {
        // Placeholder titles for slot 0 (class average) and slot 1 (grade average), the same order
        // the page listener uses; showAnalyseItem replaces them with values.
        List<Text> texts = new ArrayList<>();
        texts.add(new Text(getString(R.string.achievement_average_class)));
        texts.add(new Text(getString(R.string.achievement_average_grade)));
        return new TitleBannerAdapter(texts, R.layout.item_text_average);
    }

    public final String formatAverage(int resId, float average) {
        // For example: the label, then ": ", then 85.5, then the score unit; the float is printed
        // in Java's form, so a whole score shows as 85.0.
        return getString(resId) + ": " + average + getString(R.string.unit_achievement);
    }

    // 图表
    public final void setupChart() {
        //描述文本
        barChart.getDescription().setEnabled(false);
        //可以拖动
        barChart.setDragEnabled(true);
        // Drag with deceleration lets the user pan across a chart that setChartData has zoomed in.
        barChart.setDragDecelerationEnabled(true);
        // 触摸后惯性
        barChart.setDragDecelerationFrictionCoef(0.9f);
        // 空表占位文字
        barChart.setNoDataText(activity.getString(R.string.hint_no_data));
        barChart.setNoDataTextColor(activity.getResources().getColor(R.color.color_black));

        XAxis xAxis = barChart.getXAxis();
        // x轴显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // x轴的网格线
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps one label per whole index, which the formatter maps to a
        // distribution section.
        xAxis.setValueFormatter(createAxisFormatter());
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(30);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        //y轴的网格线
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(createValueFormatter());

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);
    }

    public final ValueFormatter createAxisFormatter() {
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels come from classAnalyse's distribution even while the grade chart is
                // shown; an index at or past its size, which includes every index while the list
                // is empty, shows the unknown hint.
                if (value >= classAnalyse.distributionDataRespList.size()) {
                    return getString(R.string.tips_unknown);
                }
                // For value 2 with five sections the index is 2, and the label is the third
                // section's name.
                int index = (int) value % classAnalyse.distributionDataRespList.size();
                return classAnalyse.distributionDataRespList.get(index).section;
            }
        };
    }

    public final ValueFormatter createValueFormatter() {
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Any nonzero value below 1 keeps its decimals, so 0.5 prints 0.5; everything else
                // is truncated, so 12.7 prints 12 and 0 prints 0.
                if (value != 0 && value < 1) {
                    return "" + value;
                }
                return "" + ((int) value);
            }
        };
    }

    public final OnPageChangeListener createPageChangeListener() {
        return new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the class average slot and shows the class distribution; any other
                // page shows the grade distribution.
                if (position == 0) {
                    setChartData(classAnalyse.getBarEntryList());
                } else {
                    setChartData(gradeAnalyse.getBarEntryList());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    public final void setChartData(List<BarEntry> barEntries) {
        // The empty label is never seen, because setupChart disables the legend.
        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColor(activity.getResources().getColor(R.color.orange));
        barDataSet.setValueTextSize(10);

        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.3f);
        barData.setValueFormatter(createValueFormatter());
        barChart.setData(barData);

        // A chart with more than seven bars is zoomed so about seven fit the width: 14 entries
        // give a minimum x scale of 2, and the user drags to see the rest.
        if (barEntries.size() > 7) {
            barChart.setScaleMinima(barEntries.size() / 7f, 1f);
        } else {
            barChart.setScaleMinima(1f, 1f);
        }
        // Both calls are needed after replacing the data so that the new bars are measured and
        // drawn.
        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }

    @Override
    public void showAnalyseItem(Analyse analyse) {
        // 只更新本次类型对应的平均分，另一项沿用轮播图中的旧数据
        int index = 1;
        // index is the slot that keeps its old banner text: CLASS leaves it at 1, while GRADE has
        // no break and runs into default, which sets 0, so each result replaces only its own
        // average.
        switch (analyse.getType()) {
            case CLASS:
                classAnalyse = analyse;
                break;
            case GRADE:
                gradeAnalyse = analyse;
            default:
                index = 0;
                break;
        }
        List<Text> texts = new ArrayList<>();
        texts.add(new Text(formatAverage(R.string.achievement_average_class, analyse.classAverageScore)));
        texts.add(new Text(formatAverage(R.string.achievement_average_grade, analyse.gradeAverageScore)));
        // For example, a CLASS result builds both texts from its own values, then slot 1 is put
        // back from the banner, so the banner shows the new class average and the grade average it
        // already showed.
        texts.set(index, (Text) bannerAverage.getAdapter().getData(index));
        bannerAverage.getAdapter().setDatas(texts);
        bannerAverage.getAdapter().notifyDataSetChanged();

        // Only the class result fills the score fields and the chart; a grade result only updates
        // its banner slot and is drawn when page 1 is selected.
        if (analyse.getType() != Analyse.Type.CLASS) {
            return;
        }
        tvScore.setText(formatAverage(R.string.achievement_my, analyse.totalScore));
        tvScoreInterval.setText(analyse.section);
        // Concatenating with "" turns the counts into text for setText.
        tvNumStudentGrade.setText("" + analyse.gradeStudentCount);
        tvNumStudentClass.setText("" + analyse.classStudentCount);

        setChartData(analyse.getBarEntryList());
    }

    @Override
    public void showReportItem(Report report) {
        // These callbacks are passed to AchievementHelper together with this fragment.
        AchievementHelper.showReport(this, report);
    }

    @Override
    public void showExamPage(Page page) {
        AchievementHelper.showReportPage(this, page);
    }

    @Override
    public void showReportSummary(Report report) {
        AchievementHelper.showReportDetail(this, report);
    }
}
