// Stand-in for MPAndroidChart (not served): keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> {

    private boolean mDrawFilled;
    private float mLineWidth = 2.5f;

    public RadarDataSet(List<RadarEntry> values, String label) {
        super(values, label);
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }
}
