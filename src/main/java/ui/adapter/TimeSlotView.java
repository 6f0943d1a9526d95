/*
 * Builds the left-hand time column of the timetable: one inflated row per slot, sized to
 * mOneDayHeight with mMarTop above it, and labelled from textTimes when an entry exists.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeren.school.R;

import com.zhuangfei.timetable.listener.OnSlideBuildAdapter;

/**
 * 课程时间列表View
 */
public class TimeSlotView extends OnSlideBuildAdapter {

    @Override
    public View getView(int position, LayoutInflater inflater,
                                 int mOneDayHeight, int mMarTop) {

        // Inflated without a parent, so the LinearLayout params set below define its size.
        View itemView = inflater.inflate(R.layout.item_slide_time, null, false);
        TextView tvClassTime = itemView.findViewById(R.id.tv_time);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mOneDayHeight);
        layoutParams.setMargins(0, mMarTop, 0, 0);
        itemView.setLayoutParams(layoutParams);
        // Defaults to the 1-based slot number; an entry in textTimes at this position replaces it.
        tvClassTime.setText(position + 1 + "");
        // With three entries in textTimes, for example, position 2 shows its entry while position
        // 4 shows "5".
        if (textTimes != null && position >= 0 && position < textTimes.length) {
            tvClassTime.setText(textTimes[position]);
        }
        return itemView;
    }

}
