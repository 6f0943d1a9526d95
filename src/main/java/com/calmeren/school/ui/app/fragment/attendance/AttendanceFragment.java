/*
 * Shows a student's attendance over a chosen time frame as a pie chart of statuses, with a
 * time-frame picker and a record list as child fragments. initDialogs builds the children, creates
 * the presenter and sends the first query, and initViews then places the children in their
 * containers. Results come back through showAttendanceList, which groups the records by status for
 * later dialogs and redraws the pie. onResultChanged routes child events: a tapped slice opens a
 * dialog listing that status's records, and a changed time frame re-queries.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import kotlin.jvm.functions.Function1;

import android.text.SpannableString;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.server.attendance.Attendance;
import com.calmeren.school.presenter.device.AttendancePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.TimeFrameFragment;
import com.calmeren.school.ui.utils.fragment.show.PieChartFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.monitor.AttendanceListView;
import app.ui.monitor.AttendanceView;

import app.ui.DialogUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;

@Route(path = "/school/fragment/app/attendance")
public class AttendanceFragment extends AppFragment implements AttendanceListView {

    /**
     * The children are looked up by route in initDialogs and are only attached to layout
     * containers in initViews, so they are non-null once initDialogs has run.
     */
    public PieChartFragment pieChartFragment;
    public TimeFrameFragment timeFrameFragment;
    public AttendanceListFragment attendanceListFragment;

    public AttendanceView attendancePresenter;
    /**
     * Filled by showAttendanceList and read by showStatusDialog, so it stays null until the first
     * result arrives.
     */
    public List<List<Attendance>> attendanceByStatus;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attendance;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();

        pieChartFragment = (PieChartFragment) RouterManager.getFragment("/school/fragment/utils/pieChart");
        pieChartFragment.setStoreOwner(this);
        // The chart starts with no entries, and the status colour list sets the slice colours
        // before any data arrives.
        pieChartFragment.initArguments(activity, new ArrayList<>(), Attendance.Status.getColorList());
        pieChartFragment.getChart().setCenterText(new SpannableString(getString(R.string.app_attendance)));

        timeFrameFragment = (TimeFrameFragment) RouterManager.getFragment("/school/fragment/utils/timeFrame");
        timeFrameFragment.setStoreOwner(this);
        // 选择时间片段
        timeFrameFragment.detailedVisible = false;
        timeFrameFragment.range = TimeFrameFragment.TimeRange.WITHIN_MONTH;

        // 设置时间
        Calendar startTime = Calendar.getInstance();
        Calendar.getInstance().setTime(startTime.getTime());
        // The initial frame starts at the current time shifted by the second entry of the range's
        // values, in milliseconds, and ends when the end Calendar is created.
        startTime.setTimeInMillis(startTime.getTimeInMillis() + timeFrameFragment.range.values[1]);
        timeFrameFragment.timeFrame = new TimeFrame(startTime, Calendar.getInstance());

        // present and request
        attendancePresenter = new AttendancePresenter(this);
        // The first query is sent here, before the views exist, and its result arrives through
        // showAttendanceList.
        loadAttendance(timeFrameFragment.timeFrame);

        // list fragment
        attendanceListFragment = (AttendanceListFragment) RouterManager.getFragment("/school/fragment/utils/attendanceList");
    }

    @Override
    public void initViews() {
        super.initViews();

        replaceChildFragment(R.id.fl_statistics, pieChartFragment);
        replaceChildFragment(R.id.fl_time, timeFrameFragment);
        replaceChildFragment(R.id.fl_list, attendanceListFragment);
    }

    public final void loadAttendance(TimeFrame timeFrame) {
        // Each call queries for the student selected on the global user at that moment.
        attendancePresenter.queryAttendance(MyApplication.user.getSelectStudent(), timeFrame);
    }


    @Override
    public void showAttendanceList(List<Attendance> list) {
        // 无数据时
        if (list.size() <= 0) {
            // An empty result still falls through, so the groups and the pie chart are rebuilt
            // from the empty list.
            showHint(getString(R.string.hint_no_data));
        }

        attendanceByStatus = Attendance.statusClassify(list);

        pieChartFragment.updateData(Attendance.statusToPieEntryList(activity, list));
    }

    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);

        // 饼图
        if (fragment == pieChartFragment) {
            // The label text of the tapped slice is turned back into a Status by msgToStatus.
            String status = pieChartFragment.selectedEntry.getLabel();
            // 显示出勤状态
            showStatusDialog(Attendance.Status.msgToStatus(activity, status));
        }

        // time frame
        if (fragment == timeFrameFragment) {
            // Every change of the time frame sends a new query, and the pie is redrawn when its
            // result arrives.
            loadAttendance(timeFrameFragment.timeFrame);
        }
    }

    /**
     * 显示出勤状态对话框
     */
    public final void showStatusDialog(Attendance.Status status) {
        // 列表
        int index = Arrays.asList(Attendance.Status.values()).indexOf(status);
        // The position of status in values() selects its group, so Attendance.statusClassify must
        // return the groups in that same order.
        List<Attendance> attendanceList = attendanceByStatus.get(index);

        // The title is the status message and the body shows the count; for example, five records
        // show the inform_sum label followed by " : 5".
        MaterialDialog builder = DialogUtils.createDialog(activity,
                status.getMsg(activity), getString(R.string.inform_sum) + " : "
                        + attendanceList.size());

        List<String> lines = Attendance.toStringList(activity, attendanceList);
        DialogUtils.showListDialog(builder, lines, null);

        // The positive button opens the dialog for Attendance.Status.next(status), so repeated
        // presses walk through the statuses one dialog at a time.
        builder.positiveButton(R.string.hint_next_item, null, createNextStatusListener(Attendance.Status.next(status)));

        builder.show();
    }

    /**
     * @return 显示下一条监听器
     */
    public final Function1<MaterialDialog, Unit> createNextStatusListener(Attendance.Status status) {
        // The status is captured when the dialog is built, not read when the button is pressed.
        return materialDialog -> showNextStatus(status, materialDialog);
    }

    /**
     * 显示下一条
     */
    private Unit showNextStatus(Attendance.Status status, MaterialDialog dialog) {
        showStatusDialog(status);
        return null;
    }

}
