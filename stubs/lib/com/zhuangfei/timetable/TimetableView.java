// Stand-in for TimetableView (zhuangfei, not served): a simple week grid built from the given schedules and callbacks.
package com.zhuangfei.timetable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhuangfei.timetable.listener.ISchedule;
import com.zhuangfei.timetable.listener.OnSlideBuildAdapter;
import com.zhuangfei.timetable.model.Schedule;
import com.zhuangfei.timetable.model.ScheduleEnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A section column plus seven day columns; each schedule is one section tall. Members carry the
 * names the app calls: M() = the section-column listener, S(..) = source, Q() = show,
 * a(..) / b(..) = callbacks.
 */
public class TimetableView extends LinearLayout {

    private static final int MIN_SECTIONS = 12;
    private static final int[] COLORS = {
            Color.parseColor("#EE8262"), Color.parseColor("#EE6363"), Color.parseColor("#6CA6CD"),
            Color.parseColor("#66CDAA"), Color.parseColor("#9F79EE"), Color.parseColor("#EEB422")};

    private List<? extends ScheduleEnable> source = Collections.emptyList();
    private ISchedule.OnSlideBuildListener slideBuildListener = new OnSlideBuildAdapter();
    private ISchedule.OnItemBuildListener itemBuildListener;
    private ISchedule.OnItemClickListener itemClickListener;

    public TimetableView(Context context) {
        this(context, null);
    }

    public TimetableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public ISchedule.OnSlideBuildListener M() {
        return slideBuildListener;
    }

    public TimetableView S(List<? extends ScheduleEnable> data) {
        source = data == null ? Collections.<ScheduleEnable>emptyList() : data;
        return this;
    }

    public TimetableView a(ISchedule.OnItemBuildListener listener) {
        itemBuildListener = listener;
        return this;
    }

    public TimetableView b(ISchedule.OnSlideBuildListener listener) {
        slideBuildListener = listener == null ? new OnSlideBuildAdapter() : listener;
        return this;
    }

    public TimetableView b(ISchedule.OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    /** Rebuilds the grid from the current source and callbacks. */
    public void Q() {
        removeAllViews();
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int itemHeight = (int) (46 * density);
        int marTop = (int) (3 * density);

        List<Schedule> schedules = new ArrayList<>();
        int sections = MIN_SECTIONS;
        for (ScheduleEnable enable : source) {
            Schedule schedule = enable == null ? null : enable.getSchedule();
            if (schedule != null) {
                schedules.add(schedule);
                sections = Math.max(sections, schedule.getStart());
            }
        }
        int columnHeight = sections * (itemHeight + marTop);

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout slideColumn = new LinearLayout(context);
        slideColumn.setOrientation(VERTICAL);
        for (int i = 0; i < sections; i++) {
            slideColumn.addView(slideBuildListener.getView(i, inflater, itemHeight, marTop));
        }
        addView(slideColumn, new LayoutParams((int) (40 * density), columnHeight));

        for (int day = 1; day <= 7; day++) {
            FrameLayout dayColumn = new FrameLayout(context);
            for (Schedule schedule : schedules) {
                if (schedule.getDay() == day) {
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight);
                    params.topMargin = (Math.max(schedule.getStart(), 1) - 1) * (itemHeight + marTop) + marTop;
                    dayColumn.addView(buildItem(context, schedule, schedules, density), params);
                }
            }
            addView(dayColumn, new LayoutParams(0, columnHeight, 1f));
        }
    }

    private View buildItem(Context context, final Schedule schedule, final List<Schedule> all, float density) {
        FrameLayout item = new FrameLayout(context);
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView countTextView = new TextView(context);
        countTextView.setVisibility(View.GONE);
        item.addView(textView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        item.addView(countTextView);

        GradientDrawable gd = new GradientDrawable();
        String name = schedule.getName() == null ? "" : schedule.getName();
        gd.setColor(COLORS[(name.hashCode() & 0x7fffffff) % COLORS.length]);
        gd.setCornerRadius(4 * density);
        item.setBackground(gd);

        if (itemBuildListener != null) {
            // isThisWeek is always true here, because this stub never compares a schedule's weeks
            // with a current week; TimetableView itself styles courses outside the current week
            // differently.
            textView.setText(itemBuildListener.getItemText(schedule, true));
            itemBuildListener.onItemUpdate(item, textView, countTextView, schedule, gd);
        } else {
            textView.setText(name);
        }
        item.setOnClickListener(v -> {
            if (itemClickListener != null) {
                List<Schedule> cell = new ArrayList<>();
                for (Schedule other : all) {
                    if (other.getDay() == schedule.getDay() && other.getStart() == schedule.getStart()) {
                        cell.add(other);
                    }
                }
                itemClickListener.onItemClick(v, cell);
            }
        });
        return item;
    }
}
