/*
 * Shows one student's exam report: a title from the student's name, the exam title, a radar chart
 * of per-course entries and an embedded DetailReportAchievementFragment. setParams supplies the
 * exam and the student. initDialogs then creates the detail fragment and asks the presenter for
 * the report. The presenter answers through the AchievementView callbacks: showReportSummary
 * stores the report and fills both the chart and the detail view, while the other callbacks go to
 * AchievementHelper. When the detail fragment posts a result, onResultChanged checks whether
 * analysis was requested and, if so, opens the analysis screen with the same exam, student and
 * report.
 */
package com.calmeren.school.ui.app.fragment.achievement;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Exam;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.achievement.Analyse;
import com.calmeren.school.entity.server.achievement.CourseReport;
import com.calmeren.school.entity.server.achievement.Report;
import com.calmeren.school.presenter.school.AchievementPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.view.academic.AchievementHelper;
import app.view.academic.AchievementView;

import java.util.List;

/**
 * @Description: 成绩单详细信息
 */
@Route(path = "/school/fragment/app/achievementReport")
public class ReportAchievementFragment extends AppFragment implements AchievementView {
    /**
     * Created in the constructor with this fragment as its view, so its results come back through
     * the AchievementView methods below.
     */
    public AchievementPresenter presenter;

    public Student student;
    public Exam exam;

    // 成绩单
    public Report report;
    // 展示页面
    public DetailReportAchievementFragment detailFragment;

    // 界面控件
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.radar_chart)
    public RadarChart radarChart;

    public ReportAchievementFragment() {
        presenter = new AchievementPresenter(this);
        // A default Exam keeps exam.title and loadReport from hitting null when setParams is never
        // called.
        exam = new Exam();
    }

    /**
     * Requests the report for the current exam and student. The teacher subclass replaces this
     * with a class-wide request.
     */
    public void loadReport() {
        presenter.loadCourseReport(exam, student);
    }

    // 数值转换
    public final ValueFormatter createValueFormatter() {
        // Reads report at the time a label is drawn, so it relies on a report already being set.
        // The axis value is used as a course index. With three courses, value 1 gives the second
        // course, shown as name and score such as "A(90)". Values of 3 or more show the
        // unknown-value string.
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= report.courseReportList.size()) {
                    return getString(R.string.tips_unknown);
                }
                CourseReport courseReport = report.courseReportList.get((int) value % report.courseReportList.size());
                return courseReport.course + "(" + courseReport.score + ")";
            }
        };
    }

    // 初始化雷达图
    public final void initRadarChart() {
        // The single data set has an empty label, so the legend and the description are turned
        // off. The Y axis starts at 0 and is hidden, and only the course labels are drawn.
        radarChart.getLegend().setEnabled(false);
        radarChart.getDescription().setEnabled(false);
        radarChart.getYAxis().setAxisMinimum(0f);
        radarChart.getYAxis().setEnabled(false);
        radarChart.getXAxis().setValueFormatter(createValueFormatter());
    }

    // 判断是否要展开分析
    public final void openAnalyse(DetailReportAchievementFragment childFragment) {
        // Only the "seeAnalysis" state opens analysis. Any other state posted by the detail
        // fragment is ignored here.
        if (childFragment.state.equals("seeAnalysis")) {
            AnalyseAchievementFragment fragment = (AnalyseAchievementFragment) RouterManager.getFragment("/school/fragment/app/achievementAnalyse");
            fragment.setData(exam, student, report);
            appActivity.showFragment(fragment, true);
        }
    }

    /**
     * Must be called before initDialogs, because loadReport reads exam and student there.
     */
    public void setParams(Exam exam, Student student) {
        this.exam = exam;
        this.student = student;
    }

    /**
     * Requires student to be set. The title is the student's name followed by a fixed string
     * resource.
     */
    public void showTitle() {
        String teacherName = student.getName();
        String title = teacherName + getString(R.string.achievement_report_2);
        tvTitle.setText(title);
    }

    // 显示成绩单
    public void setReport(Report report) {
        this.report = report;

        // 绑定数据
        setRadarData(report.getRadarEntryList());
        detailFragment.bindReport(report);
    }

    // 绑定雷达图的数据
    public final void setRadarData(List<RadarEntry> list) {
        // The label is empty because the legend is disabled. Filled shape, a 2-pixel line and no
        // value text give a plain outline of the scores.
        RadarDataSet set = new RadarDataSet(list, "");
        set.setDrawFilled(true);
        set.setLineWidth(2f);
        set.setDrawValues(false);
        RadarData data = new RadarData(set);
        radarChart.setData(data);
        // notifyDataSetChanged recomputes the chart's ranges from the new data, and invalidate
        // redraws it. Without these, the old shape would stay on screen.
        radarChart.notifyDataSetChanged();
        radarChart.invalidate();
    }

    @Override
    public void showReportSummary(Report report) {
        setReport(report);
    }

    @Override
    public void showReportItem(Report item) {
        AchievementHelper.showReport(this, item);
    }

    @Override
    public void showExamPage(Page page) {
        AchievementHelper.showReportPage(this, page);
    }

    @Override
    public void showAnalyseItem(Analyse analyse) {
        AchievementHelper.showAnalyse(this, analyse);
    }

    /**
     * The detail fragment must exist before loadReport runs, because a reply that reaches
     * setReport calls detailFragment.bindReport.
     */
    @Override
    public void initDialogs() {
        super.initDialogs();

        // 创建报告单展示界面
        detailFragment = (DetailReportAchievementFragment) RouterManager.getFragment("/school/fragment/utils/achievementReportDetail");
        // The detail fragment posts through FragmentStackViewModel.obtain(storeOwner), so making
        // this fragment its owner directs its analysis request here.
        detailFragment.setStoreOwner(this);
        loadReport();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achievement_report;
    }

    @Override
    public void initViews() {
        super.initViews();

        // 初始化雷达图
        initRadarChart();
        // 显示成绩详情界面
        replaceChildFragment(R.id.fl_report, detailFragment);
        // The exam defaults to a new Exam, so its title is read even when setParams was never
        // called.
        showTitle();
        tvTime.setText(exam.title);

        // 绑定成绩单
        if (report != null) {
            // Covers a report that was stored before the views existed. Chart and detail are
            // filled only once they can be drawn.
            setReport(report);
        }
    }

    @Override
    public void onResultChanged(BaseFragment childFragment) {
        super.onResultChanged(childFragment);

        // The reference check ignores results posted by any other child fragment.
        if (childFragment == detailFragment) {
            openAnalyse(detailFragment);
        }
    }
}
