// Stand-in for TimetableView (zhuangfei, not served): a simple week grid built from the given schedules and callbacks.
package com.zhuangfei.timetable.listener;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhuangfei.timetable.model.Schedule;

import java.util.List;

public interface ISchedule {

    /** Builds the views of the section (time) column. */
    interface OnSlideBuildListener {
        View getView(int pos, LayoutInflater inflater, int itemHeight, int marTop);
    }

    /** Styles each course item. */
    interface OnItemBuildListener {
        void onItemUpdate(FrameLayout layout, TextView textView, TextView countTextView,
                          Schedule schedule, GradientDrawable gd);

        String getItemText(Schedule schedule, boolean isThisWeek);
    }

    /** Hears a tap on a course item, with the schedules in that cell. */
    interface OnItemClickListener {
        void onItemClick(View v, List<Schedule> scheduleList);
    }
}
