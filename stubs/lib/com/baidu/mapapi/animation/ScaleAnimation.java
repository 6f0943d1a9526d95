// Stand-in for Baidu Map SDK (not served): no map tiles; the map keeps its status and overlays.
package com.baidu.mapapi.animation;

public class ScaleAnimation extends Animation {

    private final float[] scales;

    public ScaleAnimation(float... scales) {
        this.scales = scales;
    }
}
