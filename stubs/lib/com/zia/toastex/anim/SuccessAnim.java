// Stand-in for ToastEx (not served): the success icon, a plain ToastImage.
package com.zia.toastex.anim;

import android.content.Context;

public class SuccessAnim extends ToastImage {

    public SuccessAnim(Context context) {
        super(context);
    }
}
