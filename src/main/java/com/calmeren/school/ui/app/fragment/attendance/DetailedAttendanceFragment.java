/*
 * Shows a selected month's attendance entries as a list. A routed text-list child fragment is
 * created in initDialogs, placed into the frame in initViews, and filled when statistics arrive.
 * The Calendar field picks the month, and refreshData asks the presenter for DETAIL-mode data for
 * it. onMonthStatistics pushes the month's attendance list into the child, while rate results go
 * to the shared helper.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.attendance.MonthRate;
import com.calmeren.school.entity.server.attendance.MonthStatistics;
import com.calmeren.school.presenter.device.AttendanceRatePresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.monitor.MonthStatisticsView;
import app.ui.monitor.MonthStatsHelper;
import app.ui.monitor.StatisticsMode;

import java.util.ArrayList;
import java.util.Calendar;

/** 统计考勤-详细考勤 */
@Route(path = "/school/fragment/utils/attendanceDetailed")
public class DetailedAttendanceFragment extends BaseFragment
    implements MonthStatisticsView {

  public AttendanceRatePresenter presenter = new AttendanceRatePresenter(this);
  public Calendar calendar = Calendar.getInstance();
  public TextListFragment textListFragment;

  @Override public void initDialogs() {
    super.initDialogs();
    // initViews places this instance into R.id.fl, so initDialogs has to run before initViews.
    textListFragment =
        (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
    textListFragment.createAdapter(R.layout.item_text_title,
        new ArrayList<>());
    textListFragment.setShowEmptyView(true);
  }

  @Override public void initViews() {
    super.initViews();
    replaceChildFragment(R.id.fl, textListFragment);
    refreshData();
    presenter.attachView(this);
  }

  @Override public int getLayoutId() {
    return R.layout.only_frame_layout;
  }

  @Override public void onMonthRate(MonthRate rate) {
    MonthStatsHelper.showMonthRate(this, rate);
  }

  public void setCalendar(Calendar calendar) {
    this.calendar = calendar;
    // When the fragment is hidden, only the field changes, and the new month is used the next time
    // refreshData runs.
    if (!isVisible()) return;
    refreshData();
  }

  public final void refreshData() {
    presenter.loadRateForDate(calendar, StatisticsMode.DETAIL);
  }

  @Override public void onMonthStatistics(MonthStatistics statistics) {
    // Replaces the list content rather than adding to it, so each load shows only the month just
    // loaded.
    textListFragment.replaceData(statistics.monthAttendance);
  }
}
