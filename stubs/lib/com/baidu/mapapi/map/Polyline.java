// Stand-in for Baidu Map SDK (not served): no map tiles; the map keeps its status and overlays.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {

    final List<LatLng> points;

    Polyline(List<LatLng> points) {
        this.points = points;
    }
}
