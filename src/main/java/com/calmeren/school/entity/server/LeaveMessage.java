/*
 * Holds one message posted on a leave request, with sender id, name and text, and shows it as a
 * single title line.
 */
package com.calmeren.school.entity.server;

import android.content.Context;

import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;

public class LeaveMessage extends ServerBaseData implements TextBean {
    /**
     * 消息内容
     */
    public static final String KEY_MESSAGE_CONTENT = "messageContent";
    /**
     * 用户id
     */
    public String userId;
    public String username;
    public String content;

    private Text text = new Text();

    @Override
    public Text getText(final Context context) {
        text.iconType = Text.IconType.NOT_SHOW;
        text.title = username + ": " + content;
        return text;
    }
}
