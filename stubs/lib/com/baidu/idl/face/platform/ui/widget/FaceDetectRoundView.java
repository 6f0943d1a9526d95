// Stand-in for Baidu Face SDK (not served): no detection engine; the licence check always fails.
package com.baidu.idl.face.platform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows the tip text above the (absent) camera preview. */
public class FaceDetectRoundView extends TextView {

    public FaceDetectRoundView(Context context) {
        super(context);
    }

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipTopText(String text) {
        setText(text);
    }
}
