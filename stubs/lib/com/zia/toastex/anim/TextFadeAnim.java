// Stand-in for ToastEx (not served): the fading toast text, a plain ToastText (no animation).
package com.zia.toastex.anim;

import android.content.Context;

public class TextFadeAnim extends ToastText {

    public TextFadeAnim(Context context) {
        super(context);
    }
}
