// Stand-in for MPAndroidChart (not served): keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float mMinWidth;
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }
}
