// Stand-in for Baidu Map SDK (not served): no map tiles; the map keeps its status and overlays.
package com.baidu.mapapi.animation;

/** Keeps its settings; nothing is animated. */
public abstract class Animation {

    public enum RepeatMode {
        RESTART, REVERSE
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    protected long duration;
    protected RepeatMode repeatMode = RepeatMode.RESTART;
    protected int repeatCount;
    protected AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }
}
