// Stand-in for Baidu Map SDK (not served): no map tiles; the map keeps its status and overlays.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Maps screen pixels to coordinates around the map's target (Web Mercator scale at its zoom). */
public final class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.status;
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(status.target.latitude))
                / Math.pow(2, status.zoom);
        double dx = point.x - map.mapView.getWidth() / 2.0;
        double dy = point.y - map.mapView.getHeight() / 2.0;
        double lat = status.target.latitude - dy * metresPerPixel / 111320.0;
        double lng = status.target.longitude
                + dx * metresPerPixel / (111320.0 * Math.cos(Math.toRadians(status.target.latitude)));
        return new LatLng(lat, lng);
    }
}
