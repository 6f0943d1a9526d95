// Stand-in for CalendarView (huanghaibin, not served): keeps its dates, schemes and listener; draws no month grid.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Base of custom month cells, under the member names the app calls. Field roles (as the app's
 * ColorfulMonthView uses them): p item height, q item width, r text baseline; b/c/d text and lunar
 * paints of days in/outside the month, e selected lunar text, g scheme lunar text, h scheme
 * background, i_4 selected background, j scheme text, k selected text, l/m today's text and lunar text.
 */
public abstract class MonthView extends View {

    protected int p;
    protected int q;
    protected int r;

    protected Paint b = textPaint();
    protected Paint c = textPaint();
    protected Paint d = textPaint();
    protected Paint e = textPaint();
    protected Paint g = textPaint();
    protected Paint h = fillPaint();
    protected Paint i_4 = fillPaint();
    protected Paint j = textPaint();
    protected Paint k = textPaint();
    protected Paint l = textPaint();
    protected Paint m = textPaint();

    public MonthView(Context context) {
        super(context);
    }

    private static Paint textPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private static Paint fillPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /** A cell is a seventh of the width and a sixth of the height; the baseline sits mid-cell. */
    @Override
    protected void onSizeChanged(int w, int hgt, int oldw, int oldh) {
        super.onSizeChanged(w, hgt, oldw, oldh);
        q = w / 7;
        p = hgt / 6;
        Paint.FontMetrics metrics = b.getFontMetrics();
        r = (int) (p / 2f - (metrics.ascent + metrics.descent) / 2f);
        q();
    }

    /** Hook run after the cell size is known. */
    protected void q() {
    }

    /** Draws the scheme background of a marked day. */
    protected abstract void u(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the selected background; returns whether the scheme should still be drawn. */
    protected abstract boolean v(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the day text. */
    protected abstract void w(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
