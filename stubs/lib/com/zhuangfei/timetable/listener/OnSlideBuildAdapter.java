// Stand-in for TimetableView (zhuangfei, not served): a simple week grid built from the given schedules and callbacks.
package com.zhuangfei.timetable.listener;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Default section column: the section number, or the time label set with setTimes. */
public class OnSlideBuildAdapter implements ISchedule.OnSlideBuildListener {

    protected String[] textTimes = new String[0];

    public OnSlideBuildAdapter setTimes(String[] times) {
        textTimes = times == null ? new String[0] : times;
        return this;
    }

    @Override
    public View getView(int pos, LayoutInflater inflater, int itemHeight, int marTop) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(pos >= 0 && pos < textTimes.length ? textTimes[pos] : String.valueOf(pos + 1));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        params.topMargin = marTop;
        view.setLayoutParams(params);
        return view;
    }
}
