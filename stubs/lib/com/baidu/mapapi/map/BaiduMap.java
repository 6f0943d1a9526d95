// Stand-in for Baidu Map SDK (not served): no map tiles; the map keeps its status and overlays.
package com.baidu.mapapi.map;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final MapView mapView;
    final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    volatile MapStatus status = new MapStatus.Builder().build();
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    /**
     * The status is replaced at once, with no animation, unlike the Baidu Map SDK, which moves the
     * map gradually.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null && update.status != null) {
            status = update.status;
        }
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    /**
     * The listener is only stored; no tap ever reaches it here.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
