/*
 * Holds a home location and a Wi-Fi MAC and renders each as a formatted string; the setters refuse
 * null or empty input and return false.
 */
package com.calmeren.school.entity;

import android.location.Location;
import android.text.TextUtils;

public class Home {

    public static final String KEY_LOC = "homeLoc";
    public static final String KEY_WIFI = "homeWifi";

    private Location location;
    private String mac;

    public String getHomeLoc() {
        // Needs a successful setLocation first, otherwise location is null and this throws
        // NullPointerException. The output is a one-element array with unquoted keys, e.g.
        // [{lng:120.5,lat:30.2}].
        return "[{lng:" + location.getLongitude() + ",lat:" + location.getLatitude() + "}]";
    }

    public String getMac() {
        return "H_0|" + mac;
    }

    public boolean setLocation(Location location) {
        if (location == null) {
            return false;
        }
        this.location = location;
        return true;
    }

    public boolean setMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        this.mac = mac;
        return true;
    }
}
