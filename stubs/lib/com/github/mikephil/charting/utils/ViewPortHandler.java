// Stand-in for MPAndroidChart (not served): keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {

    private final Matrix touchMatrix = new Matrix();

    /** Takes over the given matrix as the chart's zoom/translate matrix. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        touchMatrix.set(newMatrix);
        if (invalidate && chart != null) {
            chart.invalidate();
        }
        return newMatrix;
    }
}
