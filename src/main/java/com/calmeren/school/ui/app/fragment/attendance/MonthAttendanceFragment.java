/*
 * Shows one month's attendance totals as five counters and colours the days of a calendar widget
 * by each record's status. refreshData asks the presenter for MONTH-mode data for the Calendar
 * field, and onMonthStatistics hands the result to showStatistics. showStatistics writes the
 * counts, rebuilds the whole scheme map from the month's records, then passes the stored date to
 * the calendar view. Rate results go to the shared helper, and setCalendar reloads only while the
 * fragment is visible.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.CalendarView;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.attendance.Attendance;
import com.calmeren.school.entity.server.attendance.MonthRate;
import com.calmeren.school.entity.server.attendance.MonthStatistics;
import com.calmeren.school.entity.server.attendance.StatisticsTotal;
import com.calmeren.school.presenter.device.AttendanceRatePresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import app.ui.monitor.MonthStatisticsView;
import app.ui.monitor.MonthStatsHelper;
import app.ui.monitor.StatisticsMode;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** 统计考勤-月考勤 */
@Route(path = "/school/fragment/utils/attendanceMonth")
public class MonthAttendanceFragment extends BaseFragment
    implements MonthStatisticsView {

  @BindView(R.id.tv_attend) public TextView tvAttend;
  @BindView(R.id.tv_leave) public TextView tvLeave;
  @BindView(R.id.tv_late) public TextView tvLate;
  @BindView(R.id.tv_early) public TextView tvEarly;
  @BindView(R.id.tv_truancy) public TextView tvTruancy;
  @BindView(R.id.calendar_view) public CalendarView calendarView;
  public AttendanceRatePresenter presenter = new AttendanceRatePresenter(this);
  public Calendar calendar = Calendar.getInstance();

  /**
   * Converts a java.util.Calendar date into a coloured scheme entry. java.util months start at 0,
   * so March (MONTH 2) becomes month 3 here.
   */
  public static com.haibin.calendarview.Calendar createSchemeDate(Calendar calendar, int color) {
    com.haibin.calendarview.Calendar scheme = new com.haibin.calendarview.Calendar();
    scheme.setYear(calendar.get(Calendar.YEAR));
    scheme.setMonth(calendar.get(Calendar.MONTH) + 1);
    scheme.setDay(calendar.get(Calendar.DAY_OF_MONTH));
    scheme.setSchemeColor(color);
    return scheme;
  }

  @Override public void onMonthStatistics(MonthStatistics statistics) {
    showStatistics(statistics);
  }

  @Override public void onMonthRate(MonthRate rate) {
    MonthStatsHelper.showMonthRate(this, rate);
  }

  public void setCalendar(Calendar calendar) {
    this.calendar = calendar;
    // A hidden fragment just keeps the new date for its next refreshData call.
    if (!isVisible()) return;
    refreshData();
  }

  @Override public void initViews() {
    super.initViews();
    refreshData();
    presenter.attachView(this);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_attendance_month;
  }

  public final void refreshData() {
    presenter.loadRateForDate(calendar, StatisticsMode.MONTH);
  }

  public final void setCountText(TextView view, int count) {
    // Appends the times unit to the number, so 3 becomes "3" followed by that string.
    view.setText(count + getString(R.string.unit_times));
  }

  public final void showStatistics(MonthStatistics statistics) {
    StatisticsTotal monthAttendanceTotal = statistics.monthAttendanceTotal;
    setCountText(tvAttend, monthAttendanceTotal.normal);
    setCountText(tvLeave, monthAttendanceTotal.getLeave());
    setCountText(tvLate, monthAttendanceTotal.late);
    setCountText(tvEarly, monthAttendanceTotal.leaveEarly);
    setCountText(tvTruancy, monthAttendanceTotal.truancy);
    // A fresh map is built on each load, so days marked by an earlier load do not stay marked.
    Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
    for (Attendance attendance : statistics.monthAttendance) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(attendance.attendanceTime);
      com.haibin.calendarview.Calendar scheme = createSchemeDate(cal, attendance.getStatus().teacherColor);
      // Records whose schemes give the same string share one key, and the later record in the list
      // wins.
      map.put(scheme.toString(), scheme);
    }
    calendarView.setSchemeDate(map);
    //跳转到所选日期
    com.haibin.calendarview.Calendar toDayScheme = createSchemeDate(calendar, 0);
    calendarView.j(toDayScheme.getYear(), toDayScheme.getMonth(), toDayScheme.getDay());
  }
}
