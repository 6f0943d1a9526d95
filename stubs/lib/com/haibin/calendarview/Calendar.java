// Stand-in for CalendarView (huanghaibin, not served): keeps its dates, schemes and listener; draws no month grid.
package com.haibin.calendarview;

/** One day (month 1-12) with an optional scheme (mark text and colour). Also stands for the app's CalendarScheme. */
public class Calendar {

    private int year;
    private int month;
    private int day;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** No lunar calendar is computed here: always empty. */
    public String getLunar() {
        return "";
    }

    public boolean isCurrentDay() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        return isCurrentMonth() && day == today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** True when this day lies in today's year and month. */
    public boolean isCurrentMonth() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        return year == today.get(java.util.Calendar.YEAR) && month == today.get(java.util.Calendar.MONTH) + 1;
    }

    /** Local midnight at the start of this day. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /** yyyyMMdd, the key used in scheme maps. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }
}
