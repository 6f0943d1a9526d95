/*
 * A dated attendance rate that builds and caches a chart point, with x as epoch milliseconds and y
 * as the rate.
 */
package com.calmeren.school.entity.server.attendance;

import com.github.mikephil.charting.data.Entry;

import java.util.Date;

public class RateAttendance {

    public float rate;

    public Date attendanceTime = new Date();

    private Entry entry;

    public Entry getEntry() {
        if (entry == null) {
            entry = new Entry(attendanceTime.getTime(), rate);
        }

        return entry;
    }
}
