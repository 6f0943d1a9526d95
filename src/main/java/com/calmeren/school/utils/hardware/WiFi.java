/*
 * Reads the device's Wi-Fi state through the system WifiManager, taking one WifiInfo snapshot in
 * the constructor that every getter reads, so a new instance is needed to see later network
 * changes. Each getter returns an empty, null or false result rather than failing when that
 * snapshot is null.
 */
package com.calmeren.school.utils.hardware;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import app.home.CameraUtils;

public class WiFi {

    public WifiInfo connectionInfo;
    public WifiManager wifiManager;

    public WiFi(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectionInfo = wifiManager.getConnectionInfo();
    }

    public String getSsid() {
        if (connectionInfo == null) {
            return "";
        }
        String ssid = connectionInfo.getSSID();
        // Only a double-quoted SSID is returned, unquoted: "\"Lab\"" gives Lab, while an unquoted
        // or shorter value gives the empty string.
        if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
            return ssid.substring(1, ssid.length() - 1);
        }
        return "";
    }

    public String getBssid(Activity activity) {
        if (connectionInfo == null) {
            return null;
        }

        // From API 27 the BSSID is withheld unless the location check passes, so null is returned
        // early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && !CameraUtils.hasAccessFineLocation(activity)) {
            return null;
        }

        String bssid = connectionInfo.getBSSID();
        // Android reports this fixed placeholder when the real BSSID is hidden, so it is treated
        // as no BSSID.
        final String BSSID_DEFAULT = "02:00:00:00:00:00";
        if (BSSID_DEFAULT.equals(bssid)) {
            return null;
        }
        return bssid;
    }

    public boolean isConnected() {
        if (connectionInfo == null) {
            return false;
        }
        final int ipAddress = connectionInfo.getIpAddress();
        // An IP address of 0 means none is assigned yet, so an enabled radio alone does not count
        // as connected.
        if (wifiManager.isWifiEnabled() && ipAddress != 0) {
            return true;
        }
        return false;
    }
}
