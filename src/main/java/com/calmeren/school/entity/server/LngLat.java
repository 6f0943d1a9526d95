/*
 * Holds a point in the server's longitude-first order and converts between it and the Baidu map
 * LatLng, which takes latitude first. On input, Gson accepts either the lng/lat keys or the
 * longitude/latitude keys. getLngLatJson and getLngLatListJson always write lng and lat.
 */
package com.calmeren.school.entity.server;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器使用 经度在前, 纬度在后
 */
@SuppressWarnings("unused")
public class LngLat extends ServerBaseData {
    public static final String KEY_LNG = "lng";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LOCATION = "location";
    @SerializedName(value = KEY_LNG, alternate = KEY_LONGITUDE)
    public double lng;
    @SerializedName(value = KEY_LAT, alternate = KEY_LATITUDE)
    public double lat;

    public LngLat(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    /**
     * Joins each point's JSON with commas and uses the running count to skip the comma after the
     * last point. For example, two points give [{"lng":1.0,"lat":2.0},{"lng":3.0,"lat":4.0}], and
     * an empty list gives [].
     */
    public static String getLngLatListJson(List<LngLat> lngLatList) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        int i = 0;
        for (LngLat lngLat : lngLatList) {
            sb.append(lngLat.getLngLatJson());
            // 如果不是最后一个, 需要补上逗号
            if (++i < lngLatList.size()) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Copies each LatLng into a new longitude-first point, keeping list order.
     */
    public static List<LngLat> latLngToLngLat(List<LatLng> latLngList) {
        List<LngLat> lngLatList = new ArrayList<>();
        for (LatLng latLng : latLngList) {
            lngLatList.add(new LngLat(latLng.longitude, latLng.latitude));
        }
        return lngLatList;
    }

    public static LngLat latLngToLngLat(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new LngLat(latLng.longitude, latLng.latitude);
    }

    /**
     * Built by hand, so the keys are lng and lat whatever key the values were read from.
     */
    public String getLngLatJson() {
        String json = "{";
        json += "\"" + KEY_LNG + "\"";
        json += ":" + lng;
        json += ",\"" + KEY_LAT + "\"";
        json += ":" + lat;
        json += "}";
        return json;
    }

    /**
     * Swaps back to LatLng order, since its constructor takes latitude first.
     */
    public LatLng toLatLng() {
        return new LatLng(lat, lng);
    }

    public static List<LatLng> toLatLng(List<? extends LngLat> list) {
        List<LatLng> lngLatList = new ArrayList<>();
        for (LngLat item : list) {
            lngLatList.add(item.toLatLng());
        }
        return lngLatList;
    }
}
