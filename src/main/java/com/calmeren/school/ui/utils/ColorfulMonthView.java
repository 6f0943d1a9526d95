/*
 * Draws day cells for the calendarview library's MonthView. q() derives an integer radius from q
 * and p; u and v draw a circle centred at (x + q / 2, y + p / 2) with paint h or i_4; w writes the
 * day number and the lunar text, picking paints from the selection, scheme, current-day and
 * current-month flags. radius is an int field that stays 0 until q() runs, so any circle drawn
 * earlier has zero radius.
 */
package com.calmeren.school.ui.utils;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.MonthView;

import com.haibin.calendarview.Calendar;

public class ColorfulMonthView extends MonthView {

    public int radius;

    public ColorfulMonthView(Context context) {
        super(context);
    }

    @Override
    public void q() {
        // Integer division runs before the multiply: q = 100, p = 80 gives 80 / 5 = 16, then 32.
        radius = Math.min(q, p) / 5 * 2;
    }

    @Override
    public void u(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + q / 2, y + p / 2, radius, h);
    }

    @Override
    public boolean v(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, y + p / 2, radius, i_4);
        return true;
    }

    @Override
    public void w(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        // Example: y = 200, p = 80 gives top = 190, so the day number sits at baseline r + 190 and
        // the lunar text at r + 208.
        int top = y - p / 8;
        if (isSelected) {
            String dayString = String.valueOf(calendar.getDay());
            canvas.drawText(dayString, cx, r + top, calendar.isCurrentDay() ? l : k);
            String holiString = calendar.getLunar();
            canvas.drawText(holiString, cx, r + y + p / 10, calendar.isCurrentDay() ? m : e);
        } else if (hasScheme) {
            String dayString = String.valueOf(calendar.getDay());
            canvas.drawText(dayString, cx, r + top, calendar.isCurrentDay() ? l : (calendar.isCurrentMonth() ? j : c));
            String holiString = calendar.getLunar();
            // In this branch the second line always uses g, whatever calendar.isCurrentDay() returns.
            canvas.drawText(holiString, cx, r + y + p / 10, g);
        } else {
            String dayString = String.valueOf(calendar.getDay());
            canvas.drawText(dayString, cx, r + top, calendar.isCurrentDay() ? l : (calendar.isCurrentMonth() ? b : c));
            String holiString = calendar.getLunar();
            canvas.drawText(holiString, cx, r + y + p / 10, calendar.isCurrentDay() ? m : d);
        }
    }
}
