/*
 * Hosts one student's attendance screen. A statistics child sits in one frame, and a two-tab
 * segment control swaps the other frame between the month view and the detailed list. Each child
 * is created lazily through the router by its ensure method and receives the parent's Calendar at
 * creation, so every child starts on the same month. setCalendar forwards a new month to whichever
 * children already exist.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.calmeren.school.R;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.utils.manager.RouterManager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.Calendar;

/** 统计考勤-个人 */
@Route(path = "/school/fragment/utils/attendancePersonal")
public class PersonalAttendanceFragment extends BaseFragment{

  /**
   * Built in initDialogs and read in initViews. Its order fixes the mapping in the tab listener:
   * index 0 is the month view and index 1 is the detailed list.
   */
  public String[] tabTitles;
  @BindView(R.id.tab_type) public SegmentTabLayout tabType;

  public StatisticAttendanceFragment statisticFragment;
  public MonthAttendanceFragment monthFragment;
  public DetailedAttendanceFragment detailedFragment;
  public Calendar calendar = Calendar.getInstance();

  @Override public void initDialogs() {
    super.initDialogs();
    tabTitles = new String[] {
        getString(R.string.attendance_month_statistic),
        getString(R.string.attendance_detailed),
    };
  }

  @Override public void initViews() {
    super.initViews();
    replaceChildFragment(R.id.fl_statistic, ensureStatisticFragment());
    // fl_type starts with the month child, the same one tab 0 selects; the detailed child is not
    // created until tab 1 is picked.
    replaceChildFragment(R.id.fl_type, ensureMonthFragment());
    tabType.setTabData(tabTitles);
    tabType.setOnTabSelectListener(createTabListener());
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_attendance_personal;
  }

  public final StatisticAttendanceFragment ensureStatisticFragment() {
    // Returns the cached child, so repeated calls reuse one instance.
    if(null != statisticFragment)
      return statisticFragment;
    statisticFragment =
        (StatisticAttendanceFragment) RouterManager.getFragment("/school/fragment/utils/attendanceStatistic");
    // Shares the parent's current Calendar object rather than a copy.
    statisticFragment.calendar = calendar;
    return statisticFragment;
  }

  public final MonthAttendanceFragment ensureMonthFragment() {
    if(null != monthFragment)
      return monthFragment;
    monthFragment =
        (MonthAttendanceFragment) RouterManager.getFragment("/school/fragment/utils/attendanceMonth");
    monthFragment.calendar = calendar;
    return monthFragment;
  }

  public final DetailedAttendanceFragment ensureDetailedFragment() {
    if(null != detailedFragment)
      return detailedFragment;
    detailedFragment =
        (DetailedAttendanceFragment) RouterManager.getFragment("/school/fragment/utils/attendanceDetailed");
    detailedFragment.calendar = calendar;
    return detailedFragment;
  }

  public final OnTabSelectListener createTabListener() {
    return new OnTabSelectListener() {
      @Override public void onTabSelect(int position) {
        switch (position) {
          case 0:
            replaceChildFragment(R.id.fl_type, ensureMonthFragment());
            break;
          case 1:
            replaceChildFragment(R.id.fl_type, ensureDetailedFragment());
            break;
          // Any other position leaves the frame unchanged.
          default:
        }
      }
      // Reselecting the tab already shown does nothing.
      @Override public void onTabReselect(int position) {

      }
    };
  }

  /**
   * Hands the month to the existing children, shown or not; children created later get it too.
   */
  public void setCalendar(Calendar calendar) {
    this.calendar = calendar;
    if(null != statisticFragment)
      statisticFragment.setCalendar(calendar);
    if(null != monthFragment)
      monthFragment.setCalendar(calendar);
    if(null != detailedFragment)
      detailedFragment.setCalendar(calendar);
  }
}
