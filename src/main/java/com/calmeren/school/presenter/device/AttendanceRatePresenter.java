/*
 * Loads monthly attendance figures for a statistics screen through two independent requests.
 * loadRateForDate asks for statistics for a date under a StatisticsMode, and loadRateForMonth asks
 * for one month's rate. Each reply string is parsed into its own type, MonthStatistics or
 * MonthRate, and handed to a separate view callback. A null parse shows the no-data hint instead.
 * The two paths share only the rateSource field and the view.
 */
package com.calmeren.school.presenter.device;

import app.ui.monitor.MonthStatisticsView;
import app.ui.monitor.StatisticsMode;
import app.api.device.AttendanceRateApi;
import app.support.JsonUtils;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.attendance.MonthRate;
import com.calmeren.school.entity.server.attendance.MonthStatistics;
import com.calmeren.school.presenter.Presenter;

import java.util.Calendar;

/**
 * @name AttendanceRatePresenter
 * 根据考勤统计功能实现类
 */
public class AttendanceRatePresenter extends Presenter<MonthStatisticsView> {

    // 考勤率接口
    public AttendanceRateApi rateSource;

    public AttendanceRatePresenter(MonthStatisticsView view) {
        super(view);
        rateSource = new AttendanceRateApi();
    }

    private void showMonthStatistics(String data) {
        MonthStatistics statistics = JsonUtils.getInstance().fromJson(data, MonthStatistics.class);
        if (statistics == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.onMonthStatistics(statistics);
    }

    private void showMonthRate(String data) {
        MonthRate attendance = JsonUtils.getInstance().fromJson(data, MonthRate.class);
        if (attendance == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.onMonthRate(attendance);
    }

    public void loadRateForDate(Calendar date, StatisticsMode mode) {
        // Date and mode go to getMonthAttendance unchanged, and the reply is read as one
        // MonthStatistics object, not a list.
        Presenter.subscribe(rateSource.getMonthAttendance(date, mode),
                view, view, sts -> showMonthStatistics(sts));
    }

    public void loadRateForMonth(Calendar month) {
        Presenter.subscribe(rateSource.getMonthAttendanceRate(month),
                view, view, sts -> showMonthRate(sts));
    }
}
