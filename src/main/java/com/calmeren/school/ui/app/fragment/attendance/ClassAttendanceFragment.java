/*
 * Class attendance dashboard for one class and month. It shows a pie chart of today's statuses, a
 * collapsible list of abnormal records with a people count, a seven-day attendance ratio line
 * chart and a paged list of the month's records. initDialogs builds the four child fragments, and
 * initViews places them and calls reloadAll, which sends every request. The presenter answers
 * through the RecordView callbacks, each feeding one child. Class and month come from
 * setClassAndMonth before the views are built, and later from updateClass and onMonthChanged,
 * which reload only while the fragment is visible.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.attendance.Attendance;
import com.calmeren.school.entity.server.attendance.RateAttendance;
import com.calmeren.school.entity.server.attendance.RecordAttendance;
import com.calmeren.school.entity.server.attendance.StatisticsTotal;
import com.calmeren.school.presenter.device.DeviceAttendanceMessagePresenter;
import com.calmeren.school.ui.utils.DrawableTextView;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.LineChartFragment;
import com.calmeren.school.ui.utils.fragment.show.PieChartFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.ui.monitor.RecordHelper;
import app.ui.monitor.RecordView;

import app.support.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/school/fragment/utils/attendanceClass")
public class ClassAttendanceFragment extends BaseFragment implements RecordView {

    @BindView(R.id.tv_num)
    public DrawableTextView tvNum;
    @BindView(R.id.fl_violation)
    public FrameLayout flViolation;
    @BindView(R.id.tv_record)
    public TextView tvRecord;

    public DeviceAttendanceMessagePresenter messagePresenter;
    public PieChartFragment pieChartFragment;
    public TextListFragment violationListFragment;

    public LineChartFragment ratioChartFragment;
    public TextListFragment recordListFragment;

    public ClassInformation classInformation;
    /**
     * This Calendar reference is supplied by the parent, and loadRecords formats it, so it must be
     * set before initViews runs.
     */
    public Calendar selectedMonth;

    /**
     * Paging state for the month's record list; a fresh RequestPage is created whenever the class
     * or month changes, so loading starts over.
     */
    public RequestPage requestPage;

    public ClassAttendanceFragment() {
        messagePresenter = new DeviceAttendanceMessagePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attedance_class;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();

        pieChartFragment = (PieChartFragment) RouterManager.getFragment("/school/fragment/utils/pieChart");

        // The chart starts empty and uses the teacher colour list for its slices.
        pieChartFragment.initArguments(activity, new ArrayList<>(), Attendance.Status.getTeacherColorList());
        pieChartFragment.getChart().setCenterText(new SpannableString(getString(R.string.attendance_today)));

        // 异常列表
        violationListFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        violationListFragment.createAdapter(R.layout.item_text_attendance_abnormal, new ArrayList<>());
        violationListFragment.setShowEmptyView(true);

        ratioChartFragment = (LineChartFragment) RouterManager.getFragment("/school/fragment/utils/lineChart");
        ratioChartFragment.initChart(activity, new ArrayList<>());
        // X values are shown as dates, and point values go through a formatter built with false
        // and an empty string.
        ratioChartFragment.configXAxis().setValueFormatter(LineChartFragment.createDateFormatter());
        ratioChartFragment.setDescriptionText(getString(R.string.attendance_ratio_seven_day), null, null);

        ratioChartFragment.getDataSet().setValueFormatter(LineChartFragment.createValueFormatter(false, ""));

        YAxis yAxis = ratioChartFragment.configYAxis();
        // Padding of 100 dp above and below the data, converted to pixels, keeps the line away
        // from the chart edges.
        yAxis.setSpaceTop(Utils.convertDpToPixel(100));
        yAxis.setSpaceBottom(Utils.convertDpToPixel(100));

        recordListFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        recordListFragment.createAdapter(R.layout.item_text_attendance_record, new ArrayList<>());
        recordListFragment.setShowEmptyView(true);
        // Only the monthly record list pages; load-more calls loadRecords with the current
        // requestPage.
        recordListFragment.enableLoadMore(createRecordRefresher(), 3);
    }

    @Override
    public void initViews() {
        super.initViews();

        replaceChildFragment(R.id.fl_today, pieChartFragment);
        replaceChildFragment(R.id.fl_violation, violationListFragment);
        replaceChildFragment(R.id.fl_ratio, ratioChartFragment);
        replaceChildFragment(R.id.fl_record, recordListFragment);

        // All data is requested once the children are in their containers.
        reloadAll();

        messagePresenter.attachView(this);
    }


    public void setClassAndMonth(ClassInformation classInformation, Calendar selectedMonth) {
        this.classInformation = classInformation;
        this.selectedMonth = selectedMonth;
    }

    public final void loadRecords() {
        // Reads classInformation, selectedMonth and requestPage at call time, so callers must
        // change those first, as reloadAll and onMonthChanged do.
        messagePresenter.requestRecordAttendance(requestPage, classInformation, selectedMonth);

        String time = DateUtils.format(selectedMonth.getTimeInMillis(), "yyyy/MM");
        // 班级考勤
        tvRecord.setText(time + getString(R.string.attendance_record));
    }

    public final OnLoadMoreListener createRecordRefresher() {
        return this::loadRecords;
    }

    public void updateClass(ClassInformation classInformation) {
        this.classInformation = classInformation;
        // While the fragment is hidden, the new class is only stored, and the next reloadAll uses
        // it.
        if (!isVisible())
            return;

        reloadAll();
    }

    public void onMonthChanged(Calendar calendar) {
        this.selectedMonth = calendar;

        if (!isVisible())
            return;

        // Only the record list depends on the month, so a month change resets its paging and
        // reloads it without touching the pie, the abnormal list or the ratio chart.
        requestPage = new RequestPage();
        loadRecords();
    }

    @Override
    public void onHomeRecords(Page page) {
        RecordHelper.showHomePage(this, page);
    }

    @Override
    public void onSchoolRecords(Page page) {
        RecordHelper.showSchoolPage(this, page);
    }

    @Override
    public void onStatisticsTotal(StatisticsTotal total) {
        // 饼图
        pieChartFragment.updateData(total.getPieEntryList(activity));
    }

    @Override
    public void onRecordList(List<RecordAttendance> list) {
        // The abnormal list is replaced as a whole, and tvNum shows its size followed by the
        // people label; for example, four records give 4 followed by that label.
        violationListFragment.replaceData(list);

        tvNum.setText(list.size() + getString(R.string.hint_word_people));
    }

    @Override
    public void onRateAttendance(List<RateAttendance> list) {
        List<Entry> entries = new ArrayList<>();
        // One chart entry is added per rate item, in the order received.
        for (RateAttendance rateAttendance : list) {
            entries.add(rateAttendance.getEntry());
        }

        ratioChartFragment.updateEntries(entries);
    }

    @Override
    public void onAttendancePage(Page<RecordAttendance> page) {
        // Pages are handled with the current requestPage, which reloadAll and onMonthChanged
        // replace.
        recordListFragment.handlePage(requestPage, page);
    }

    @OnClick(R.id.tv_num)
    public void onTvNumClicked() {
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed and is expanded,
        // and the arrow icon follows the new state.
        if (flViolation.getVisibility() != View.VISIBLE) {
            flViolation.setVisibility(View.VISIBLE);
            tvNum.loadRightDrawable(R.drawable.ic_retract);
        } else {
            flViolation.setVisibility(View.GONE);
            tvNum.loadRightDrawable(R.drawable.ic_extend);
        }
    }

    public final void reloadAll() {
        // The pie data, the abnormal list and the ratio chart depend only on the class.
        messagePresenter.requestStatisticsTotal(classInformation);
        messagePresenter.requestRecordAttendanceList(classInformation);

        messagePresenter.requestRateAttendance(classInformation);

        // 重新加载
        requestPage = new RequestPage();
        loadRecords();
    }

}
