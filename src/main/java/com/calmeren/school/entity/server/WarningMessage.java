/*
 * Server warning about a student, with a location, send time, content and read status. It decides
 * whether the current user may confirm or delete it, and renders it as a list Text whose word
 * badge and colors depend on the warning type. Both permission checks read the global user type.
 * getText calls confirmReadEnable to choose the status dot color.
 */
package com.calmeren.school.entity.server;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.User;

import school.entity.enums.NewsReadStatus;

import java.util.Calendar;
import java.util.Date;

public class WarningMessage extends ServerBaseData implements TextBean {

    public static final String KEY_WARNING_TYPE = "warningType";

    /**
     * Default coordinates used until the server supplies a position.
     */
    public double latitude = 39.90960456049752;

    public double longitude = 116.3972282409668;

    private Student student = new Student();

    private PushMessage.Type warningType = PushMessage.Type.UNKNOWN;

    public Date sendTime = Calendar.getInstance().getTime();

    public String warningContent;

    /**
     * Starts as read, and getReadStatus restores that value whenever the field is null.
     */
    private NewsReadStatus status = NewsReadStatus.READ;

    private Text text = new Text();

    /**
     * 当前消息是否可以确认已读
     *
     * @return boolean
     */
    public boolean confirmReadEnable() {
        // A message that is already read can never be confirmed again. Otherwise fence warnings
        // are confirmable by any user, SOS warnings only by a parent, and every other type never.
        if (getReadStatus().isRead()) {
            return false;
        }

        switch (getWarningType()) {
            case WARN_FENCE:
                return true;
            case WARN_SOS:
                return MyApplication.user.getUserType() == User.UserType.PARENT;
            default:
                return false;
        }
    }

    /**
     * 当前消息是否可以进行删除操作
     *
     * @return boolean
     */
    public boolean deleteJobEnable() {
        // Same type rules as confirmReadEnable but without the read check, so a read fence warning
        // can still be deleted.
        switch (getWarningType()) {
            case WARN_FENCE:
                return true;
            case WARN_SOS:
                return MyApplication.user.getUserType() == User.UserType.PARENT;
            default:
                return false;
        }
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public NewsReadStatus getReadStatus() {
        if (status == null) {
            status = NewsReadStatus.READ;
        }

        return status;
    }

    public Student getStudent() {
        return student;
    }

    /**
     * Fills and returns the single Text held by this message, so each call overwrites fields an
     * earlier call set.
     */
    @Override
    public Text getText(Context context) {
        text.title = warningContent;

        text.iconType = Text.IconType.WORD;

        // Low battery sets only the word and keeps whatever background the Text already has; other
        // unlisted types set neither.
        switch (getWarningType()) {
            case WARN_LOW_BATTERY:
                text.word = context.getString(R.string.hint_word_battery);
                break;

            case WARN_FENCE:
                text.word = context.getString(R.string.hint_word_fence);
                text.setWordBackgroundColor(context.getResources().getColor(R.color.orange));
                break;

            case WARN_SOS:
                text.word = context.getString(R.string.hint_word_warn);
                text.setWordBackgroundColor(context.getResources().getColor(R.color.crimson));
                break;

            default:
        }

        text.signType = Text.IconType.SOLID_COLOR;
        // The dot takes the unread color exactly when the message can still be confirmed, so an
        // unread low-battery warning shows the read color.
        text.signColor = (confirmReadEnable() ? NewsReadStatus.UNREAD :
                NewsReadStatus.READ).color;

        return text;
    }

    public PushMessage.Type getWarningType() {
        if (warningType == null) {
            warningType = PushMessage.Type.UNKNOWN;
        }

        return warningType;
    }
}
