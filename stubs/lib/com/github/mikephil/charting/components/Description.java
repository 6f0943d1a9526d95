// Stand-in for MPAndroidChart (not served): keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";
    private float posX = Float.NaN;
    private float posY = Float.NaN;

    public void setText(String text) {
        this.text = text;
    }

    public void setPosition(float x, float y) {
        posX = x;
        posY = y;
    }
}
