/*
 * Fills a calendar for the current month with fixed marks on nine days. createScheme builds each
 * mark from a day, an ARGB color and a one-character label. initView reads the current year and
 * month from the calendar and builds a map from each mark's toString to a mark made with the same
 * arguments. It then hands the map to setSchemeDate.
 */
package com.calmeren.school.ui.utils.fragment.attendance;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.CalendarView;
import com.calmeren.school.R;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import i.j.a.b;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:个人考勤月情况
 *
 */
@Route(path = "/school/fragment/utils/attendanceMonth")
public class MonthAttendanceFragment extends BaseFragment{

    @BindView(R.id.tvCheck)
    public TextView tvEarly;
    @BindView(R.id.tv_bottom)
    public TextView tvLate;
    @BindView(R.id.tv_class)
    public TextView tvLeave;
    @BindView(R.id.top_line)
    public TextView tvAttend;
    @BindView(R.id.tv_place)
    public TextView tvTruancy;

    @BindView(R.id.cache_measures)
    public CalendarView calendarView;


    /**
     * Creates a fresh b and passes each argument to one of its calls in turn: year, month, day,
     * color and then text.
     */
    public final b createScheme(int year, int month, int day, int color, String text) {
        b scheme = new b();
        scheme.I(year);
        scheme.A(month);
        scheme.u(day);
        scheme.C(color);
        scheme.B(text);
        return scheme;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();

        // Every day used is 27 or less, so each mark falls inside any month, including February.
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();

        // Each key comes from one instance, and the stored value comes from a second instance
        // built with the same arguments. If two marks produced the same string, the later put
        // would replace the earlier one.
        Map<String, b> map = new HashMap<>();
        map.put(createScheme(year, month, 3, 0xFF40DB25, "假").toString(),
                createScheme(year, month, 3, 0xFF40DB25, "假"));
        map.put(createScheme(year, month, 6, 0xFFE69138, "事").toString(),
                createScheme(year, month, 6, 0xFFE69138, "事"));
        map.put(createScheme(year, month, 9, 0xFFDF1356, "议").toString(),
                createScheme(year, month, 9, 0xFFDF1356, "议"));
        map.put(createScheme(year, month, 13, 0xFFEDC56D, "记").toString(),
                createScheme(year, month, 13, 0xFFEDC56D, "记"));
        map.put(createScheme(year, month, 14, 0xFFEDC56D, "记").toString(),
                createScheme(year, month, 14, 0xFFEDC56D, "记"));
        map.put(createScheme(year, month, 15, 0xFFAACC44, "假").toString(),
                createScheme(year, month, 15, 0xFFAACC44, "假"));
        map.put(createScheme(year, month, 18, 0xFFBC13F0, "记").toString(),
                createScheme(year, month, 18, 0xFFBC13F0, "记"));
        map.put(createScheme(year, month, 25, 0xFF13ACF0, "假").toString(),
                createScheme(year, month, 25, 0xFF13ACF0, "假"));
        map.put(createScheme(year, month, 27, 0xFF13ACF0, "多").toString(),
                createScheme(year, month, 27, 0xFF13ACF0, "多"));
        calendarView.setSchemeDate(map);

        calendarView.f(createScheme(year, month, 1, 0xFF2C97DE, ""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attendance;
    }
}
