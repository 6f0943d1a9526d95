// Stand-in for ToastEx (not served): the warning icon, a plain ToastImage.
package com.zia.toastex.anim;

import android.content.Context;

public class WarningAnim extends ToastImage {

    public WarningAnim(Context context) {
        super(context);
    }
}
