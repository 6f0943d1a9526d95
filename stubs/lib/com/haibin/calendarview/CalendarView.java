// Stand-in for CalendarView (huanghaibin, not served): keeps its dates, schemes and listener; draws no month grid.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the real CalendarView, this stub builds no month pages and draws no grid: it only holds
 * the selected day, the scheme map keyed by yyyyMMdd and the listener, and it never calls
 * onCalendarOutOfRange.
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final Map<String, Calendar> schemeDates = new HashMap<>();
    private Calendar selected;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selected = day(getCurYear(), getCurMonth(), java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1-12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        schemeDates.clear();
        if (schemes != null) {
            schemeDates.putAll(schemes);
        }
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /** Scrolls to and selects the given day (month 1-12); the listener hears it as a non-click selection. */
    public void j(int year, int month, int day) {
        Calendar target = day(year, month, day);
        Calendar scheme = schemeDates.get(target.toString());
        selected = scheme != null ? scheme : target;
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
        invalidate();
    }

    /** Adds one scheme date. */
    public void f(Calendar calendar) {
        if (calendar != null) {
            schemeDates.put(calendar.toString(), calendar);
            invalidate();
        }
    }
}
