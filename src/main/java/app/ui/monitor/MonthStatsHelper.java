package app.ui.monitor;

import com.calmeren.school.entity.server.attendance.MonthRate;
import com.calmeren.school.entity.server.attendance.MonthStatistics;

/**
 * 月统计信息界面
 */

public final class MonthStatsHelper {

    /** 显示月统计 */
    public static void showMonthStatistics(MonthStatisticsView statisticsView,
                                            MonthStatistics statistics) {
    }

    /** 显示月出勤率 */
    public static void showMonthRate(MonthStatisticsView statisticsView,
                                      MonthRate monthRate) {
    }
}
