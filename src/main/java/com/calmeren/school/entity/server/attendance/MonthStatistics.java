/*
 * A month's attendance totals with its individual records; both start as empty objects rather than
 * null.
 */
package com.calmeren.school.entity.server.attendance;

import java.util.ArrayList;
import java.util.List;

public class MonthStatistics {

    public StatisticsTotal monthAttendanceTotal = new StatisticsTotal();

    public List<Attendance> monthAttendance = new ArrayList<>();
}
