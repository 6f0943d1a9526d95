// Stand-in for ToastEx (not served): a TextView that keeps its colour and animation duration.
package com.zia.toastex.anim;

import android.content.Context;
import android.widget.TextView;

public class ToastText extends TextView {

    protected int color;
    protected int duration;

    public ToastText(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
