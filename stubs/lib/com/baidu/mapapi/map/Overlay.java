// Stand-in for Baidu Map SDK (not served): no map tiles; the map keeps its status and overlays.
package com.baidu.mapapi.map;

public class Overlay {

    protected volatile boolean visible = true;
    protected int zIndex;
    BaiduMap map;

    Overlay() {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        if (map != null) map.overlays.remove(this);
    }
}
