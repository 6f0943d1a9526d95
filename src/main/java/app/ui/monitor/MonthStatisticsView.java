/*
 * Callbacks for month statistics; both default methods hand this view and the received object to
 * MonthStatsHelper.
 */
package app.ui.monitor;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.server.attendance.MonthRate;
import com.calmeren.school.entity.server.attendance.MonthStatistics;

/**
 * 显示本月、前月统计
 */

public interface MonthStatisticsView extends BaseView, ViewLifecycle, DialogCallback {

    /**
     * 显示本/前月统计
     */
    default void onMonthStatistics(MonthStatistics statistics) {
        MonthStatsHelper.showMonthStatistics(this, statistics);
    }


    /**
     * 显示月份出勤率统计
     *
     * @param monthRate 月出勤率对象
     */
    default void onMonthRate(MonthRate monthRate) {
        // The rate object goes to its own helper step, separate from showMonthStatistics.
        MonthStatsHelper.showMonthRate(this, monthRate);
    }
}
