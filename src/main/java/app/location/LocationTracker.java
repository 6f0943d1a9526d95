/*
 * Starts location updates for an activity and keeps the latest fix in a public field. The
 * constructor picks a provider, checks or requests location permission, and only then registers a
 * listener that overwrites the stored location on each update; stopLocationUpdates unregisters it.
 * getLocation returns null until the first update arrives.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.home.CameraUtils;
import app.ui.base2.BaseActivity;

import java.util.List;

/**
 * 定位服务，用于获取位置
 */
public class LocationTracker
{
    public LocationManager locationManager;
    public String providerName;
    public Location location;
    public LocationListener locationListener;

    public Location getLocation()
    { return location; }

    public LocationTracker(BaseActivity locationService)
    {
        locationManager = (LocationManager) locationService
                .getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed; network is preferred over GPS, and if neither is
        // present no listener is registered.
        List<String> providerList = locationManager.getProviders(true);
        boolean enabled = false;

        /* 判断定位的方式 */
        if (providerList.contains(LocationManager.NETWORK_PROVIDER))
        {
            providerName = LocationManager.NETWORK_PROVIDER;
            enabled = true;
        } else if (providerList.contains(LocationManager.GPS_PROVIDER))
        {
            providerName = LocationManager.GPS_PROVIDER;
            enabled = true;
        }

        // When permission is missing, this call starts a request and the constructor returns;
        // nothing here registers updates once permission is granted, so a new tracker must be
        // built.
        if (!CameraUtils.hasAccessFineLocation(locationService)) { return; }

        // Also returns unless checkSelfPermission gives PERMISSION_GRANTED for fine or coarse location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(locationService, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(locationService, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))
        { return; }
        /* 设置更新的时间间隔和最小移动距离 */
        /* 更新时间 */
        final int REFRESH_TIME = 2000;
        // 移动距离 10m
        final int REFRESH_DISTANCE = 10;
        // Updates are requested at most every 2000 ms and only after 10 m of movement, so a move
        // of 5 m triggers no update.
        if (enabled)
        {
            // 在定位方式准备完毕的情况下才对 LocationListener 进行初始化
            locationListener = createLocationListener();
            locationManager
                    .requestLocationUpdates(providerName, REFRESH_TIME,
                                            REFRESH_DISTANCE, locationListener);
        }
    }

    public void stopLocationUpdates(Activity activity)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))
        { return; }

        // When the constructor returned early, the listener is null and this does nothing.
        if (locationManager != null && locationListener != null)
        { locationManager.removeUpdates(locationListener); }
    }

    /**
     * 创造一个位置监听器
     *
     * @return 位置监听器 LocationListener
     */
    public final LocationListener createLocationListener()
    {
        return new LocationListener()
        {
            @Override
            public void onLocationChanged(Location ll)
            {
                // Only this callback acts: each fix replaces the stored location, and the provider
                // callbacks are left empty.
                LocationTracker.this.location = ll;
            }

            @Override
            public void onProviderDisabled(String provider) { }

            @Override
            public void onProviderEnabled(String provider) { }

            @Override
            public void onStatusChanged(String provider, int status,
                                        Bundle extras) { }
        };
    }
}
