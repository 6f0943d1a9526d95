/*
 * Shows the current week as seven selectable day tiles, with today's date and weekday above them
 * and a sign marker on each day whose flag in selectedStates is true. initDialogs records today's
 * index in selectedDays, and initViews builds the adapter through getTagAdapter and preselects
 * that index. The adapter's callbacks style the selected tile. Each tile is cached in dayViews by
 * position, so setSignStates can update the markers later without rebuilding.
 */
package com.calmeren.school.ui.utils.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.calmeren.school.R;

import ui.flow.TagAdapter;
import app.support.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

@Route(path = "/school/fragment/utils/week")
public class WeekFragment extends BaseFragment {
    public TagAdapter<Boolean> tagAdapter;
    @BindView(R.id.tag_flow_layout)
    public TagFlowLayout tagFlowLayout;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    public List<View> dayViews;
    public List<Integer> selectedDays;
    public List<Boolean> selectedStates;

    /**
     * Seven flags, one per day position, all unmarked; Arrays.asList gives a fixed-size list
     * backed by the array.
     */
    public WeekFragment() {
        Boolean[] states = new Boolean[7];
        states[0] = false;
        states[1] = false;
        states[2] = false;
        states[3] = false;
        states[4] = false;
        states[5] = false;
        states[6] = false;
        this.selectedStates = Arrays.asList(states);
        this.selectedDays = new ArrayList<>();
        this.dayViews = new ArrayList<>();
    }

    /**
     * Built once and reused; the inflater is captured for building tiles.
     */
    public final TagAdapter<Boolean> getTagAdapter() {
        TagAdapter<Boolean> adapter = this.tagAdapter;
        if (adapter != null) {
            return adapter;
        }
        final LayoutInflater inflater = LayoutInflater.from(this.activity);
        this.tagAdapter = new TagAdapter<Boolean>(this.selectedStates) {
            @Override
            public void onSelected(int position, View view) {
                List<Integer> days = WeekFragment.this.selectedDays;
                // Once selectedDays is null, later selections skip both the base handling and the
                // restyle.
                if (days != null && days.size() > 0) {
                    // the initial selection is only styled once, on its own position
                    if (days.get(days.size() - 1).intValue() == position) {
                        WeekFragment.this.selectedDays = null;
                    }
                    super.onSelected(position, view);
                    view.findViewById(R.id.ll_date).setBackgroundResource(R.drawable.bg_selected_week);
                    ((TextView) view.findViewById(R.id.tv_date)).setTextColor(-1);
                    ((TextView) view.findViewById(R.id.tv_week)).setTextColor(-1);
                }
            }

            @Override
            public void onUnselected(int position, View view) {
                List<Integer> days = WeekFragment.this.selectedDays;
                // Like onSelected, this acts only while selectedDays still holds entries.
                if (days != null && days.size() > 0) {
                    super.onUnselected(position, view);
                    view.findViewById(R.id.ll_date).setBackgroundResource(R.drawable.bg_unselected);
                }
            }

            @Override
            public View getView(FlowLayout parent, int position, Boolean s) {
                ConstraintLayout weekLayout = (ConstraintLayout) inflater.inflate(R.layout.item_week, parent, false);
                TextView date = (TextView) weekLayout.findViewById(R.id.tv_date);
                TextView week = (TextView) weekLayout.findViewById(R.id.tv_week);
                ImageView sign = (ImageView) weekLayout.findViewById(R.id.iv_sign);
                // Offset from today to this position: if today's index is 3, position 0 gets -3
                // and shows the date three days earlier.
                int dateOffset = position - DateUtils.getWeekIndex(Calendar.getInstance());
                Calendar calendar = Calendar.getInstance();
                // Field 5 is Calendar.DATE, so the date moves by whole days across month ends.
                calendar.add(5, dateOffset);
                date.setText(DateUtils.format(calendar.getTimeInMillis(), "dd"));
                week.setText(DateUtils.getWeekdayName(calendar));
                // INVISIBLE keeps the marker's space, so the tiles stay aligned.
                sign.setVisibility(s.booleanValue() ? View.VISIBLE : View.INVISIBLE);
                List<View> views = WeekFragment.this.dayViews;
                // A rebuilt tile replaces the old entry, so setSignStates works on the current
                // views.
                if (position >= views.size()) {
                    views.add(weekLayout);
                } else {
                    views.set(position, weekLayout);
                }
                return weekLayout;
            }
        };
        return this.tagAdapter;
    }

    /**
     * Before the layout is bound, the list replaces selectedStates and is drawn when the adapter
     * builds the tiles. Afterwards only the cached tiles' markers change, so states must not be
     * longer than dayViews.
     */
    public void setSignStates(List<Boolean> states) {
        if (this.tagFlowLayout == null) {
            this.selectedStates = states;
            return;
        }
        for (int index = 0; index < states.size(); index++) {
            this.dayViews.get(index).findViewById(R.id.iv_sign).setVisibility(states.get(index).booleanValue() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_week;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // Today's index becomes the initial selection that initViews applies.
        this.selectedDays.add(Integer.valueOf(DateUtils.getWeekIndex(Calendar.getInstance())));
    }

    @Override
    public void initViews() {
        super.initViews();
        // Only one day can be selected at a time.
        this.tagFlowLayout.setMaxSelectCount(1);
        this.tagFlowLayout.setAdapter(getTagAdapter());
        // Today's index is passed as the preselected position.
        this.tagAdapter.setSelectedList(new HashSet<>(this.selectedDays));
        // The header shows today's date followed by its weekday name.
        this.tvDate.setText(DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd") + " " + DateUtils.getWeekdayName(Calendar.getInstance()));
    }
}
