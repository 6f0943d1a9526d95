// Stand-in for Baidu Map SDK (not served): no map tiles; the map keeps its status and overlays.
package com.baidu.mapapi.animation;

public class AlphaAnimation extends Animation {

    private final float[] alphas;

    public AlphaAnimation(float... alphas) {
        this.alphas = alphas;
    }
}
