/*
 * Shows a month's attendance rate figures: percentage, planned and actual counts, and rank.
 * refreshData asks the presenter for the rate of the Calendar field's month, and showRate writes
 * the answer into the four bound text views. Statistics results go to the shared helper.
 * setCalendar reloads only when the fragment is visible.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.attendance.MonthRate;
import com.calmeren.school.entity.server.attendance.MonthStatistics;
import com.calmeren.school.presenter.device.AttendanceRatePresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import app.ui.monitor.MonthStatisticsView;
import app.ui.monitor.MonthStatsHelper;

import java.util.Calendar;

@Route(path = "/school/fragment/utils/attendanceStatistic")
public class StatisticAttendanceFragment extends BaseFragment
    implements MonthStatisticsView {

  @BindView(R.id.tv_ratio) public TextView tvRatio;
  @BindView(R.id.tv_plan) public TextView tvPlan;
  @BindView(R.id.tv_actual) public TextView tvActual;
  @BindView(R.id.tv_ranking) public TextView tvRanking;
  public AttendanceRatePresenter presenter = new AttendanceRatePresenter(this);
  public Calendar calendar = Calendar.getInstance();

  @Override public void onMonthStatistics(MonthStatistics statistics) {
    MonthStatsHelper.showMonthStatistics(this, statistics);
  }

  @Override public void onMonthRate(MonthRate rate) {
    showRate(rate);
  }

  public void setCalendar(Calendar calendar) {
    this.calendar = calendar;
    // When the fragment is hidden, the stored month waits for the next refreshData call.
    if (!isVisible()) return;
    refreshData();
  }

  @Override public void initViews() {
    super.initViews();
    refreshData();
    presenter.attachView(this);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_attendance_statistic;
  }

  public final void refreshData() {
    presenter.loadRateForMonth(calendar);
  }

  public final void showRate(MonthRate rate) {
    // A percentage of 95 is shown as "95%".
    tvRatio.setText(rate.percentage + "%");
    // Concatenation converts each number to a String, so setText is not handed a bare int, which
    // TextView would treat as a string resource id.
    tvPlan.setText(rate.attendanceTotal + "");
    tvActual.setText(rate.attendanceNum + "");
    tvRanking.setText(rate.rankNo + "");
  }
}
