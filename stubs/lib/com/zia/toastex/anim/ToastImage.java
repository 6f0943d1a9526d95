// Stand-in for ToastEx (not served): a plain View that keeps the icon colour and animation duration.
package com.zia.toastex.anim;

import android.content.Context;
import android.view.View;

public class ToastImage extends View {

    protected int color;
    protected int duration;

    public ToastImage(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
