// Stand-in for Baidu Map SDK (not served): no map tiles; the map keeps its status and overlays.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private volatile LatLng position;
    private final BitmapDescriptor icon;
    private float rotate;
    private Animation animation;
    private InfoWindow infoWindow;
    private boolean infoWindowShown;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** Moves the marker and its info window together. */
    public void setPositionWithInfoWindow(LatLng position) {
        this.position = position;
        if (infoWindow != null) {
            infoWindow.position = position;
        }
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn, so nothing runs. */
    public void startAnimation() {
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        infoWindowShown = infoWindow != null;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** True while an info window is shown. */
    public boolean isInfoWindowEnabled() {
        return infoWindowShown;
    }
}
