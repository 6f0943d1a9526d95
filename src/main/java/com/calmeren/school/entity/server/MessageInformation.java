/*
 * Turns a message's unread count and sent-to count into two pie chart slices, unread then read.
 * Each slice is labeled with its status name and a headcount in parentheses.
 */
package com.calmeren.school.entity.server;

import android.content.Context;

import com.github.mikephil.charting.data.PieEntry;
import com.calmeren.school.R;

import school.entity.enums.NewsReadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 消息统计信息
 */
@SuppressWarnings("unused")
public class MessageInformation {
    public int unReadCount;
    public int sendUserCount;

    private String getCountString(final Context context, int count) {
        return " ( " + count + context.getString(R.string.hint_word_people) + " )";
    }

    /**
     * Both slices use the same getCountString format, so the read slice shows the clamped count
     * from getReadCount.
     */
    public List<PieEntry> getPieEntryList(final Context context) {
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(
                unReadCount,
                NewsReadStatus.UNREAD.getMsg(context) + getCountString(context, unReadCount)));
        entries.add(new PieEntry(
                getReadCount(),
                NewsReadStatus.READ.getMsg(context) + getCountString(context, getReadCount())));
        return entries;
    }

    /**
     * Read is sent minus unread, floored at zero. For example, 30 sent and 12 unread give 18,
     * while 12 sent and 15 unread give 0 instead of -3.
     */
    public int getReadCount() {
        int count = sendUserCount - unReadCount;
        return count < 0 ? 0 : count;
    }
}
