/*
 * Shows two paged record lists for the selected student under a segmented tab, one of home records
 * and one of school records, in a shared container. Each list is a TextListFragment created lazily
 * on first need, and creating it also starts its first page load through the presenter. Later
 * pages are requested from the list's load-more callback. The presenter returns each result
 * through showHomeRecordPage or showSchoolRecordPage, which pass it on with the matching
 * RequestPage so each list keeps its own paging state.
 */
package com.calmeren.school.ui.utils.fragment.show;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.contract.device.IDeviceAttendanceMessagePresenter;
import com.calmeren.school.contract.device.IDeviceAttendanceMessageView;
import com.calmeren.school.entity.server.HomeRecord;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SchoolRecord;
import com.calmeren.school.presenter.device.DeviceAttendanceMessagePresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.utils.manager.RouterManager;

import i.e.a.c.a.g.h_2;
import i.h.a.d.b;

import java.util.ArrayList;

/**
 * 学生考勤记录列表
 */
@Route(path = "/school/fragment/utils/attendanceList")
public class AttendanceListFragment extends BaseFragment implements IDeviceAttendanceMessageView {

    /**
     * Built with this fragment as its view, so its results arrive in the two show methods below.
     */
    public IDeviceAttendanceMessagePresenter presenter = new DeviceAttendanceMessagePresenter(this);

    @BindView(R.id.standard)
    public SegmentTabLayout tabType;

    public String[] tabTitles;

    /**
     * Separate page cursors for the two lists; each is passed both to the presenter request and to
     * showPage for the same list.
     */
    public RequestPage homeRequestPage = new RequestPage(10);
    public RequestPage schoolRequestPage = new RequestPage(10);

    /**
     * Null until the matching getter first runs; after that, the getters reuse them.
     */
    public TextListFragment homeFragment;
    public TextListFragment schoolFragment;

    @Override
    public void initData() {
        super.initData();
        // Two titles, so tab position 0 maps to the home list and position 1 to the school list in
        // createTabListener.
        tabTitles = new String[]{
                getString(R.string.app_low_battery),
                getString(R.string.app_trajectory)};
    }

    @Override
    public void initView() {
        super.initView();

        tabType.setTabData(tabTitles);
        tabType.setOnTabSelectListener(createTabListener());
        // Starts on the home list to match the first tab, which also triggers the first home page
        // load.
        replaceFragment(R.id.fixed, getHomeFragment());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attedance_class;
    }

    public final void loadHomeRecords() {
        presenter.getHomeRecordPage(homeRequestPage, MyApplication.user.getSelectStudent());
    }

    /**
     * Returns the cached list when present, so switching back to this tab does not request the
     * first page again or drop loaded rows. On the first call it sends the request, creates the
     * list from its router path, starts it with an empty list and wires load-more to
     * loadHomeRecords.
     */
    public final TextListFragment getHomeFragment() {
        if (homeFragment != null) return homeFragment;

        loadHomeRecords();
        homeFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        homeFragment.setData(new ArrayList<>());
        homeFragment.setLoadMoreListener(homeRefreshCallback(), 3);
        homeFragment.setLoadMoreEnabled(true);

        return homeFragment;
    }

    public final void loadSchoolRecords() {
        presenter.getSchoolRecordPage(schoolRequestPage, MyApplication.user.getSelectStudent());
    }

    public final TextListFragment getSchoolFragment() {
        if (schoolFragment != null) return schoolFragment;

        loadSchoolRecords();
        schoolFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        schoolFragment.setData(new ArrayList<>());
        schoolFragment.setLoadMoreListener(schoolRefreshCallback(), 3);
        schoolFragment.setLoadMoreEnabled(true);

        return schoolFragment;
    }

    /**
     * Method reference, so each load-more on the home list calls loadHomeRecords with the current
     * homeRequestPage and selected student.
     */
    public final h_2 homeRefreshCallback() {
        return this::loadHomeRecords;
    }

    public final h_2 schoolRefreshCallback() {
        return this::loadSchoolRecords;
    }

    public final b createTabListener() {
        return new b() {
            @Override
            public void b(int position) {
                // Any position other than 0 shows the school list; replacing keeps one list in the
                // container while both cached instances stay in their fields.
                if (position == 0) {
                    replaceFragment(R.id.fixed, getHomeFragment());
                } else {
                    replaceFragment(R.id.fixed, getSchoolFragment());
                }
            }

            @Override
            public void a(int position) {
            }
        };
    }

    /**
     * The page goes to the cached home list together with the same RequestPage that asked for it.
     */
    @Override
    public void showHomeRecordPage(Page<HomeRecord> page) {
        homeFragment.showPage(homeRequestPage, page);
    }

    @Override
    public void showSchoolRecordPage(Page<SchoolRecord> page) {
        schoolFragment.showPage(schoolRequestPage, page);
    }
}
