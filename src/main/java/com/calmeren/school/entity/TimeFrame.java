/*
 * Represents a start and end instant and builds whole-week, whole-month and whole-year frames
 * around a given date. Each builder truncates the date to the start of its period by formatting
 * and re-parsing it with a coarser pattern, then sets the end one second before the next period
 * starts. The Calendar getters hand out fresh Calendar objects, and getTimeFrame renders both ends
 * in a pattern the caller chooses.
 */
package com.calmeren.school.entity;

import app.support.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class TimeFrame {

    public Date startTime;
    public Date endTime;

    public TimeFrame(Date startTime, Date endTime) {
        // Copies the dates so later changes to the caller's Date objects do not move this frame.
        this.startTime = new Date(startTime.getTime());
        this.endTime = new Date(endTime.getTime());
    }

    public TimeFrame(Calendar startTime, Calendar endTime) {
        this.startTime = startTime.getTime();
        this.endTime = endTime.getTime();
    }

    public TimeFrame() {
    }

    public static TimeFrame weekTimeFrame(Calendar calendar) {
        TimeFrame frame = new TimeFrame();
        // 星期序号取自传入的日期，偏移也作用于传入日期的副本
        int nowIndex = DateUtils.getWeekIndex(calendar);
        Calendar now = (Calendar) calendar.clone();
        now.add(Calendar.DATE, -nowIndex);
        // Formatting with a day-only pattern and parsing it back drops the time of day, so the
        // start lands at 00:00:00.
        String format = DateUtils.format(now.getTimeInMillis(), "yyyy-MM-dd");
        now.setTimeInMillis(DateUtils.parseTimeMillis(format, "yyyy-MM-dd"));
        frame.startTime = now.getTime();
        calendar = Calendar.getInstance();
        calendar.setTime(frame.startTime);
        // Adding 7 days and then taking away one second puts the end at 23:59:59 on the sixth day
        // after the start.
        calendar.add(Calendar.DATE, 7);
        calendar.add(Calendar.SECOND, -1);
        frame.endTime = calendar.getTime();
        return frame;
    }

    public static TimeFrame monthTimeFrame(Calendar calendar) {
        TimeFrame frame = new TimeFrame();
        // now is the caller's own calendar, not a clone, so the caller's calendar itself is moved
        // to 00:00:00 on the first day of the month.
        Calendar now = calendar;
        String format = DateUtils.format(now.getTimeInMillis(), "yyyy/MM");
        now.setTimeInMillis(DateUtils.parseTimeMillis(format, "yyyy/MM"));
        frame.startTime = now.getTime();
        calendar = Calendar.getInstance();
        calendar.setTime(now.getTime());
        // One month on, less one second, ends the frame at 23:59:59 on the month's last day,
        // whatever the month's length.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.SECOND, -1);
        frame.endTime = calendar.getTime();
        return frame;
    }

    public static TimeFrame yearTimeFrame(Calendar calendar) {
        TimeFrame frame = new TimeFrame();
        Calendar now = calendar;
        String format = DateUtils.format(now.getTimeInMillis(), "yyyy");
        // Keeping only the year resets the caller's own calendar to 00:00:00 on the first day of
        // the year, and the end becomes the last second of that year.
        now.setTimeInMillis(DateUtils.parseTimeMillis(format, "yyyy"));
        frame.startTime = now.getTime();
        calendar = Calendar.getInstance();
        calendar.setTime(now.getTime());
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.SECOND, -1);
        frame.endTime = calendar.getTime();
        return frame;
    }

    /**
     * Returns a new Calendar in the default time zone on each call, or null when no end has been
     * set.
     */
    public Calendar getEndTime() {
        if (endTime == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endTime);
        return calendar;
    }

    public Calendar getStartTime() {
        if (startTime == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startTime);
        return calendar;
    }

    /**
     * A missing end leaves its side empty: only a start gives "<start> - ", and neither gives " -
     * ".
     */
    public String getTimeFrame(String format) {
        String timeFrame = "";
        if (startTime != null) {
            timeFrame += DateUtils.format(startTime.getTime(), format);
        }
        timeFrame += " - ";
        if (endTime != null) {
            timeFrame += DateUtils.format(endTime.getTime(), format);
        }
        return timeFrame;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime.getTime();
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime.getTime();
    }
}
