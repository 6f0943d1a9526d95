/*
 * A timed temperature reading that becomes a chart point, with x as epoch milliseconds and y as
 * the temperature.
 */
package com.calmeren.school.entity.server;

import com.github.mikephil.charting.data.Entry;

import java.util.Date;

public class Temperature {

    public static final String KEY_TEMPERATURE_TIME = "temperatureTime";

    public static final String KEY_TEMPERATURE = "temperature";

    public Date temperatureTime;

    public float temperature;

    private Entry entry;

    public Entry getEntry() {
        // The point is built once and cached, so later changes to the fields don't alter it.
        if (entry == null) {
            entry = new Entry(temperatureTime.getTime(), temperature);
        }

        return entry;
    }
}
