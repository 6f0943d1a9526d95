/*
 * Describes whether a news item has been read. Gson reads the JSON values "0" and "1" into UNREAD
 * and READ through @SerializedName, and each constant carries a label resource, a display color
 * and a color for statistics. getMsgList and getStatisticColorList walk values() in the same
 * order, so the label and color at one index belong to the same status. msgToReadStatus turns a
 * label back into a status, and next toggles between the two states.
 */
package school.entity.enums;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.calmeren.school.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻阅读状态枚举值
 */

public enum NewsReadStatus {

    @SerializedName("0")
    UNREAD(0, R.string.news_status_unread, Color.RED, Color.RED),

    @SerializedName("1")
    READ(1, R.string.news_status_read, Color.WHITE, 0xff6495ed),

    ;

    public static final String KEY_READ_STATUS = "readStatus";

    public int value;
    /**
     * This is a string resource id, resolved only through getMsg.
     */
    private int msg;
    public int color;
    public int statisticColor;

    NewsReadStatus(int value, int msg, int color, int statisticColor) {
        this.value = value;
        this.msg = msg;
        this.color = color;
        this.statisticColor = statisticColor;
    }

    public String getMsg(Context context) {
        return context.getString(msg);
    }

    public static List<String> getMsgList(Context context) {
        List<String> msgList = new ArrayList<>();
        NewsReadStatus[] newsReadStatuses = values();
        for (NewsReadStatus newsReadStatus : newsReadStatuses) {
            msgList.add(newsReadStatus.getMsg(context));
        }
        return msgList;
    }

    public static List<Integer> getStatisticColorList() {
        List<Integer> statisticColors = new ArrayList<>();
        NewsReadStatus[] newsReadStatuses = values();
        for (NewsReadStatus newsReadStatus : newsReadStatuses) {
            statisticColors.add(newsReadStatus.statisticColor);
        }
        return statisticColors;
    }

    public static NewsReadStatus msgToReadStatus(Context context, String msg) {
        NewsReadStatus[] newsReadStatuses = values();
        for (NewsReadStatus newsReadStatus : newsReadStatuses) {
            if (newsReadStatus.getMsg(context).equals(msg)) {
                return newsReadStatus;
            }
        }
        // Labels that match no constant, including null, map to UNREAD.
        return UNREAD;
    }

    public boolean isRead() {
        return this == READ;
    }

    /**
     * READ gives UNREAD and anything else gives READ; a null argument throws NullPointerException
     * at isRead.
     */
    public static NewsReadStatus next(NewsReadStatus readStatus) {
        if (readStatus.isRead()) {
            return UNREAD;
        } else {
            return READ;
        }
    }

}
