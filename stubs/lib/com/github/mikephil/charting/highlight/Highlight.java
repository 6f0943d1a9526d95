// Stand-in for MPAndroidChart (not served): keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.highlight;

/** A highlighted value; the app only receives it as a callback parameter. */
public class Highlight {
}
