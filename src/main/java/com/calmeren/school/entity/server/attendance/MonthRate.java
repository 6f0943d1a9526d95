/*
 * Monthly attendance figures: the attended count, the total, a percentage and a rank number.
 */
package com.calmeren.school.entity.server.attendance;

public class MonthRate {
    public int attendanceNum;
    public int attendanceTotal;
    public float percentage;
    public int rankNo;
}
