/*
 * Shows a student's home and school attendance records in two tabs, each backed by its own paged
 * text list that is created lazily. Selecting a tab swaps the matching list into the fl_list
 * container, creating it and requesting its first page on first use. The presenter answers through
 * the RecordView callbacks: home and school pages go to their own list together with that tab's
 * RequestPage, and the other callbacks are handed to RecordHelper. Because each tab has its own
 * RequestPage, paging in one tab never moves the other.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.HomeRecord;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SchoolRecord;
import com.calmeren.school.entity.server.attendance.StatisticsTotal;
import com.calmeren.school.presenter.device.DeviceAttendanceMessagePresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.flyco.tablayout.listener.OnTabSelectListener;

import app.ui.monitor.RecordHelper;
import app.ui.monitor.RecordView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/fragment/utils/attendanceList")
public class AttendanceListFragment extends BaseFragment implements RecordView {

    @BindView(R.id.tab_type)
    public SegmentTabLayout tabType;

    public DeviceAttendanceMessagePresenter messagePresenter;
    public RequestPage homeRequestPage;
    public RequestPage schoolRequestPage;

    public TextListFragment homeListFragment;

    public TextListFragment schoolListFragment;
    public String[] tabTitles;

    /**
     * The presenter and both page trackers exist from construction, so the loads triggered in
     * initViews can use them.
     */
    public AttendanceListFragment() {
        messagePresenter = new DeviceAttendanceMessagePresenter(this);

        homeRequestPage = new RequestPage(10);
        schoolRequestPage = new RequestPage(10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attendance_list;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();

        // The order matches the tab listener, where index 0 is home and index 1 is school.
        tabTitles = new String[]{getString(R.string.attendance_home),
                getString(R.string.attendance_school)};
    }

    @Override
    public void initViews() {
        super.initViews();
        tabType.setTabData(tabTitles);
        tabType.setOnTabSelectListener(createTabListener());

        // Only the home list is created at start, and the school list and its first request wait
        // until that tab is selected.
        replaceChildFragment(R.id.fl_list, ensureHomeListFragment());

        messagePresenter.attachView(this);
    }

    public final OnTabSelectListener createTabListener() {
        return new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Any index other than 0 shows the school list.
                if (i == 0) {
                    replaceChildFragment(R.id.fl_list, ensureHomeListFragment());
                } else {
                    replaceChildFragment(R.id.fl_list, ensureSchoolListFragment());
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        };
    }

    @Override
    public void onHomeRecords(Page<HomeRecord> page) {
        // The reply is handled with homeRequestPage, the same object the request used.
        homeListFragment.handlePage(homeRequestPage, page);
    }

    @Override
    public void onSchoolRecords(Page<SchoolRecord> page) {
        schoolListFragment.handlePage(schoolRequestPage, page);
    }

    @Override
    public void onStatisticsTotal(StatisticsTotal total) {
        RecordHelper.showStatisticsTotal(this, total);
    }

    @Override
    public void onRateAttendance(List list) {
        RecordHelper.showRateList(this, list);
    }

    @Override
    public void onAttendancePage(Page page) {
        RecordHelper.showSchoolPage(this, page);
    }

    @Override
    public void onRecordList(List list) {
        RecordHelper.showRecordList(this, list);
    }


    public final TextListFragment ensureHomeListFragment() {
        if (homeListFragment != null) {
            return homeListFragment;
        }

        // The first page is requested before the list fragment is assigned, so onHomeRecords
        // relies on the reply arriving after this method has set homeListFragment.
        loadHomeRecords();

        homeListFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        homeListFragment.initAdapter(new ArrayList<>());
        // Load-more calls loadHomeRecords again with the same homeRequestPage, so the page it asks
        // for depends on how handlePage updated that object.
        homeListFragment.enableLoadMore(createHomeRefresher(), 3);
        homeListFragment.setShowEmptyView(true);

        return homeListFragment;
    }

    /**
     * 加载家庭记录
     */
    public final void loadHomeRecords() {
        // Each call loads records for the student selected at that moment.
        messagePresenter.requestHomeRecords(homeRequestPage, MyApplication.user.getSelectStudent());
    }

    /**
     * 创建家庭记录加载更多监听
     */
    public final OnLoadMoreListener createHomeRefresher() {
        return this::loadHomeRecords;
    }


    public final TextListFragment ensureSchoolListFragment() {
        if (schoolListFragment != null) {
            return schoolListFragment;
        }

        // This follows the same order as the home list: request first, then build the list that
        // will receive the reply.
        loadSchoolRecords();

        schoolListFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        schoolListFragment.initAdapter(new ArrayList<>());
        schoolListFragment.enableLoadMore(createSchoolRefresher(), 3);
        schoolListFragment.setShowEmptyView(true);

        return schoolListFragment;
    }

    /**
     * 加载学校记录
     */
    public final void loadSchoolRecords() {
        messagePresenter.requestSchoolRecords(schoolRequestPage, MyApplication.user.getSelectStudent());
    }

    /**
     * 创建学校记录加载更多监听
     */
    public final OnLoadMoreListener createSchoolRefresher() {
        return this::loadSchoolRecords;
    }
}
