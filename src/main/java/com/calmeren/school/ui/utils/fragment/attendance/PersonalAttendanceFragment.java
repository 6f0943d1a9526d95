/*
 * Builds a personal attendance page. A statistics fragment sits in fl_main_app, and below it a
 * two-tab SegmentTabLayout swaps fl_point_set_user_name between a month calendar and a text list.
 * Both tab children are created on first request and cached in fields, so switching back and forth
 * reuses the same instances. initData must run before initView, which needs tabTitles and
 * statisticFragment.
 */
package com.calmeren.school.ui.utils.fragment.attendance;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.calmeren.school.R;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import i.h.a.d.b;

import java.util.ArrayList;

/**
 * 描述:个人考勤表
 *
 */
@Route(path = "/school/fragment/utils/attendancePersonal")
public class PersonalAttendanceFragment extends BaseFragment {
    @BindView(R.id.standard)
    public SegmentTabLayout tabType;

    public String[] tabTitles;

    public TextListFragment listFragment;
    public MonthAttendanceFragment monthFragment;
    public StatisticAttendanceFragment statisticFragment;

    /**
     * The first call creates the list with empty data and dividers; later calls return that same
     * instance.
     */
    public final TextListFragment getListFragment() {
        if (listFragment != null) {
            return listFragment;
        } else {
            listFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
            listFragment.setData(new ArrayList<>());
            listFragment.setShowDivider(true);
            return listFragment;
        }
    }

    public MonthAttendanceFragment getMonthFragment() {
        if (monthFragment != null) {
            return monthFragment;
        } else {
            monthFragment = (MonthAttendanceFragment) RouterManager.getFragment("/school/fragment/utils/attendanceMonth");
            return monthFragment;
        }
    }

    /**
     * The switch indexes follow the order of tabTitles: 0 shows the month fragment and 1 shows the
     * list. Any other index leaves the container unchanged.
     */
    public final b createTabListener() {
        return new b() {
            @Override
            public void a(int i) {
            }

            @Override
            public void b(int i) {
                switch (i) {
                    case 0:
                        replaceFragment(R.id.fl_point_set_user_name, getMonthFragment());
                        break;

                    case 1:
                        replaceFragment(R.id.fl_point_set_user_name, getListFragment());
                        break;

                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {
        super.initData();
        // Two titles give the tab layout two tabs, at indexes 0 and 1.
        tabTitles = new String[]{
                getString(R.string.app_school_notice),
                getString(R.string.app_leave_message)
        };
        statisticFragment = (StatisticAttendanceFragment) RouterManager.getFragment("/school/fragment/utils/attendanceStatistic");
    }

    @Override
    public void initView() {
        super.initView();
        replaceFragment(R.id.fl_main_app, statisticFragment);
        // The month fragment is placed up front, which matches index 0 in the tab listener.
        replaceFragment(R.id.fl_point_set_user_name, getMonthFragment());

        tabType.setTabData(tabTitles);
        tabType.setOnTabSelectListener(createTabListener());
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_attendance_list;
    }
}
