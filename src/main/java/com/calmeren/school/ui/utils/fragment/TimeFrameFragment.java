/*
 * Lets the user choose a start and end time, either by tapping a preset offset in a child
 * TagFragment or by picking each end in a date-time dialog, and keeps the result in timeFrame. Tag
 * results reach onTagSelected through onResultChanged, which turns the chosen offset from now into
 * a begin/end pair. Dialog results come back through the callback built by createPickerCallback.
 * Both paths end in updateTimeDisplay, which stores the times, writes them to the two labels and
 * highlights the preset with the same span. Configuration fields are read once in initDialogs and
 * initViews, so they must be set before those run.
 */
package com.calmeren.school.ui.utils.fragment;

import kotlin.jvm.functions.Function2;
import com.afollestad.materialdialogs.datetime.DateTimePickerExtKt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.ui.utils.fragment.show.TagFragment;
import com.calmeren.school.utils.manager.RouterManager;

import com.afollestad.materialdialogs.MaterialDialog;
import app.support.DateUtils;
import app.ui.DialogUtils;
import i.v.a.viewmodel.FragmentStackViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

@Route(path = "/school/fragment/utils/timeFrame")
public class TimeFrameFragment extends BaseFragment {
    /**
     * Positive offsets in milliseconds added to the current time, so every preset lies in the
     * future; for example 86400000 is one day ahead.
     */
    public static final long[] futureWeekOffsets = {43200000L, 86400000L, 172800000L, 259200000L, 604800000L};

    /**
     * Static, so shared by all instances; it is filled from resources in initDialogs and used as
     * the picker title and in validation messages, so it is null until some instance has run
     * initDialogs.
     */
    public static String hintBegin;

    public static String hintEnd;
    /**
     * Negative offsets reach into the past; onTagSelected then makes the offset time the begin and
     * now the end.
     */
    public static final long[] withinMonthOffsets = {-86400000L, -604800000L, -2592000000L};
    public static final long[] withinThreeDaysOffsets = {-3600000L, -21600000L, -43200000L, -86400000L, -259200000L};
    public static final long[] withinWeekOffsets = {-3600000L, -18000000L, -43200000L, -86400000L, -604800000L};

    /**
     * Child list of presets, created in initDialogs; updateTimeDisplay and onPickerConfirmed call
     * it, so it must exist before they run.
     */
    public TagFragment tagFragment;
    public Calendar beginCalendar;
    /**
     * The visibility flags here are read only in initViews, so later changes have no effect on an
     * existing view.
     */
    public boolean detailedVisible = true;
    public Calendar endCalendar;
    public boolean simpleVisible = true;
    /**
     * When false, neither time label opens a picker and the tag list is created with selection
     * disabled; it is read in initDialogs, so set it before that.
     */
    public boolean timeClickable;
    public TimeFrame timeFrame;
    public boolean titleVisible;
    public String titleText;
    /**
     * The tag's clicked position indexes range.values, so the label array of each range must match
     * its offsets in order and length.
     */
    public TimeRange range;
    public boolean yesButtonVisible;
    @BindView(R.id.btn_yes)
    public AppCompatButton btnYes;
    @BindView(R.id.cl_detailed_time)
    public ConstraintLayout clDetailedTime;
    @BindView(R.id.fl_simple_time)
    public FrameLayout flSimpleTime;
    @BindView(R.id.tv_begin_time)
    public TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Defaults: presets within the past month, an empty frame, title shown, confirm button hidden,
     * times editable.
     */
    public TimeFrameFragment() {
        TimeRange timeRange = TimeRange.WITHIN_MONTH;
        this.timeFrame = new TimeFrame();
        this.yesButtonVisible = false;
        this.titleVisible = true;
        this.timeClickable = true;
        this.range = timeRange;
    }

    private Unit onPickerConfirmed(boolean isBegin, MaterialDialog dialog, Calendar time) {
        // drop seconds and milliseconds
        time.setTimeInMillis((time.getTimeInMillis() / 60000) * 60000);
        // Clearing first means a manual edit leaves no preset highlighted unless updateTimeDisplay
        // finds a preset with the same span.
        this.tagFragment.setPreselectedPositions(new ArrayList<>());
        // Only the picked end is replaced; the other end keeps its stored value.
        if (isBegin) {
            updateTimeDisplay(time, null);
            return null;
        }
        updateTimeDisplay(null, time);
        return null;
    }

    /**
     * The dialog is titled with the begin or end hint and opens at the stored time of that end, or
     * at now when it is unset; confirming goes to onPickerConfirmed with the same isBegin.
     */
    public final void showTimePicker(boolean isBegin) {
        MaterialDialog dialog = DialogUtils.createDialog(this.activity, "", null);
        Calendar selectedTime;
        Calendar initTime;
        String title;
        if (isBegin) {
            title = hintBegin;
            selectedTime = this.beginCalendar;
            initTime = Calendar.getInstance();
            if (this.timeFrame.startTime != null) {
                initTime.setTime(this.timeFrame.startTime);
            }
        } else {
            title = hintEnd;
            selectedTime = this.endCalendar;
            initTime = Calendar.getInstance();
            if (this.timeFrame.endTime != null) {
                initTime.setTime(this.timeFrame.endTime);
            }
        }
        dialog.title(null, title);
        DateTimePickerExtKt.dateTimePicker(dialog, selectedTime, initTime, false, false, true, createPickerCallback(isBegin));
        dialog.show();
    }

    /**
     * "select" turns the clicked preset offset into a range around now, "unselected" clears both
     * times, and any other state is ignored.
     */
    public final void onTagSelected(TagFragment fragment) {
        String stateBack = fragment.state;
        switch (stateBack) {
            case "select":
                Calendar now = Calendar.getInstance();
                Calendar selectedCalendar = Calendar.getInstance();
                // Example: FUTURE_WEEK position 1 adds 86400000, so this calendar is one day after
                // now and becomes the end; a negative WITHIN_MONTH offset puts it before now and
                // makes it the begin.
                selectedCalendar.setTimeInMillis(selectedCalendar.getTimeInMillis() + this.range.values[fragment.clickedPosition]);
                if (now.getTimeInMillis() < selectedCalendar.getTimeInMillis()) {
                    updateTimeDisplay(now, selectedCalendar);
                } else {
                    updateTimeDisplay(selectedCalendar, now);
                }
                // Publishing this fragment with this state tells observers of the store owner's
                // stack view model that a preset was chosen.
                this.state = "selectSimpleTime";
                FragmentStackViewModel.obtain(this.storeOwner).setValue(this);
                break;
            case "unselected":
                // The fields are nulled directly because updateTimeDisplay ignores null arguments
                // and would otherwise keep the old times.
                this.timeFrame.startTime = null;
                this.timeFrame.endTime = null;
                updateTimeDisplay(null, null);
                break;
        }
    }

    /**
     * Wraps onPickerConfirmed as the two-argument Kotlin function the picker takes, capturing
     * which end is being edited.
     */
    public final Function2<MaterialDialog, Calendar, Unit> createPickerCallback(boolean isBegin) {
        return (dialog, time) -> onPickerConfirmed(isBegin, dialog, time);
    }

    /**
     * A null argument leaves that end unchanged, so callers can update one end at a time. The
     * labels always show the stored frame, formatted to the minute and empty when a time is unset.
     */
    public final void updateTimeDisplay(Calendar beginTime, Calendar endTime) {
        if (beginTime != null) {
            this.timeFrame.setStartTime(beginTime);
        }
        if (endTime != null) {
            this.timeFrame.setEndTime(endTime);
        }
        Date startDate = this.timeFrame.startTime;
        if (startDate == null) {
            this.tvBeginTime.setText("");
        } else {
            this.tvBeginTime.setText(DateUtils.format(startDate.getTime(), "yyyy-MM-dd HH:mm"));
        }
        Date endDate = this.timeFrame.endTime;
        if (endDate == null) {
            this.tvEndTime.setText("");
        } else {
            this.tvEndTime.setText(DateUtils.format(endDate.getTime(), "yyyy-MM-dd HH:mm"));
        }
        // Preselection only runs when both ends are set; otherwise the highlight is left as it
        // was.
        TimeFrame frame = this.timeFrame;
        Date frameStart = frame.startTime;
        if (frameStart != null) {
            Date frameEnd = frame.endTime;
            if (frameEnd != null) {
                // preselect the preset whose span equals the chosen range, to the second
                long diff = frameEnd.getTime() - this.timeFrame.startTime.getTime();
                int i = 0;
                while (true) {
                    long[] offsets = this.range.values;
                    if (i >= offsets.length) {
                        break;
                    } else if (diff / 1000 == Math.abs(offsets[i]) / 1000) {
                        this.tagFragment.setPreselectedPositions(Collections.singletonList(Integer.valueOf(i)));
                        return;
                    } else {
                        i++;
                    }
                }
                // No preset has this span, so the highlight is cleared.
                this.tagFragment.setPreselectedPositions(null);
            }
        }
    }

    @OnClick({R.id.btn_yes})
    public void onBtnYesClicked() {
        // The frame is published only after validation passes, and it is set before navigating
        // back.
        if (checkTimeFrame()) {
            this.state = "btnYes";
            FragmentStackViewModel.obtain(this.storeOwner).setValue(this);
            this.activity.onBackPressed();
        }
    }

    /**
     * Checks run in this order: begin missing, end missing, begin after end; the first failing
     * one is shown. Equal times are accepted.
     */
    public boolean checkTimeFrame() {
        if (this.timeFrame.startTime == null) {
            // The message is the hint_input text followed by the begin hint, so it relies on
            // initDialogs having filled hintBegin.
            showHint(getString(R.string.hint_input) + hintBegin);
        } else if (this.timeFrame.endTime == null) {
            showHint(getString(R.string.hint_input) + hintEnd);
        } else if (this.timeFrame.startTime.getTime() > this.timeFrame.endTime.getTime()) {
            showHint(getString(R.string.tips_error_time_begin_greater_end));
        } else {
            return true;
        }
        return false;
    }

    @OnClick({R.id.tv_begin_time})
    public void onTvBeginTimeClicked() {
        // In read-only mode the tap is ignored.
        if (!this.timeClickable) {
            return;
        }
        showTimePicker(true);
    }

    @OnClick({R.id.tv_end_time})
    public void onTvEndTimeClicked() {
        if (!this.timeClickable) {
            return;
        }
        showTimePicker(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_time_frame;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // Overwrites the shared statics each time any instance initialises.
        hintBegin = getString(R.string.hint_time_begin);
        hintEnd = getString(R.string.hint_time_end);
        TagFragment fragment = (TagFragment) RouterManager.getFragment("/school/fragment/utils/tag");
        this.tagFragment = fragment;
        // This fragment becomes the tag list's store owner; onResultChanged below acts on results
        // from it.
        fragment.storeOwner = this;
        // Only one preset can be chosen at a time, which matches onTagSelected reading a single
        // clickedPosition.
        this.tagFragment.maxSelectCount = 1;
        this.tagFragment.tags = this.range.getDescribe(this.activity);
        this.tagFragment.selectEnabled = this.timeClickable;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Needs the tagFragment created in initDialogs, so initDialogs must run first.
        replaceChildFragment(R.id.fl_simple_time, this.tagFragment);
        if (!this.titleVisible) {
            this.tvTitle.setVisibility(View.GONE);
        }
        if (!this.detailedVisible) {
            this.clDetailedTime.setVisibility(View.GONE);
        }
        if (!this.yesButtonVisible) {
            this.btnYes.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.titleText)) {
            this.tvTitle.setText(this.titleText);
        }
        // Shows any frame assigned before the view existed and preselects its matching preset.
        updateTimeDisplay(this.timeFrame.getStartTime(), this.timeFrame.getEndTime());
        this.flSimpleTime.setVisibility(this.simpleVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);
        // Results from other children go only to the base class.
        if (fragment == this.tagFragment) {
            onTagSelected(this.tagFragment);
        }
    }

    /**
     * Each constant pairs a string array of preset labels with their offsets in milliseconds;
     * label i must describe values[i].
     */
    public enum TimeRange {
        WITHIN_MONTH(R.array.time_frame_within_month, TimeFrameFragment.withinMonthOffsets),
        FUTURE_WEEK(R.array.time_frame_future_week, TimeFrameFragment.futureWeekOffsets),
        WITHIN_WEEK(R.array.time_frame_within_week, TimeFrameFragment.withinWeekOffsets),
        WITHIN_THREE_DAYS(R.array.time_frame_within_three_days, TimeFrameFragment.withinThreeDaysOffsets);
        
        public int describe;
        public long[] values;

        TimeRange(int describe, long[] values) {
            this.describe = describe;
            this.values = values;
        }

        /**
         * Returns the labels in resource order, matching the indexes of values.
         */
        public List<String> getDescribe(Context context) {
            return Arrays.asList(context.getResources().getStringArray(this.describe));
        }
    }
}
