/*
 * Models a school or class news item or notice, with its read statistics, as parsed from the
 * server or from a push payload. Before parsing, adaptiveServer fixes the raw map's attachment
 * list. getShowMessageFragmentFunction decides once which actions the detail screen offers, from
 * the current user's type, the message type and the read status. getText fills a list row whose
 * summary, mark and right tips depend on the same message type and on whether the item has been
 * sent. Several getters replace a null field with a default and store it, so callers always see
 * non-null enums.
 */
package com.calmeren.school.entity.server;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.ShowMessageFragmentFunction;
import com.calmeren.school.entity.bean.ShowMessageFragmentFunctionBean;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.people.User;

import school.entity.enums.NewsReadStatus;
import school.entity.enums.SendStatus;
import app.support.DateUtils;
import app.support.FileUtils;
import app.support.HtmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class NewsNotice extends ServerBaseData implements TextBean, ShowMessageFragmentFunctionBean {
    /**
     * 标题
     */
    public static final String TITLE = "title";
    /**
     * 消息内容
     */
    public static final String CONTENT = "content";
    /**
     * 消息 Id
     */
    public static final String KEY_MESSAGE_ID = "messageId";
    /**
     * 附件
     */
    public List<String> appendixUrl = new ArrayList<>();
    /**
     * 发送状态
     */
    public SendStatus type;
    /**
     * 消息标题
     */
    public String title;
    /**
     * 通知消息内容
     */
    public String content;
    /**
     * 阅读未读状态
     */
    public NewsReadStatus readStatus = NewsReadStatus.READ;
    /**
     * 阅读次数
     */
    public int readCount;
    /**
     * 创建用户
     */
    @SerializedName(
            value = "createUser"
            , alternate = {
            "sendUser"
    }
    )
    public User createUser = new User();
    /**
     * 未查看过的的用户数
     */
    public int unReadCount;
    public List<ClassInformation> classList;
    /**
     * 通知消息类型
     */
    public PushMessage.Type messageType = PushMessage.Type.UNKNOWN;
    /**
     * getText refills this same object on each call instead of creating a new one, so anyone
     * holding it sees later updates.
     */
    public Text text = new Text();
    /**
     * Built on first request and cached by getShowMessageFragmentFunction.
     */
    public ShowMessageFragmentFunction showMessageFragmentFunction;

    /**
     * 解析附件地址列表
     */
    public static Map adaptiveServer(final Map map) {
        if (map == null) {
            return new HashMap();
        }
        FileUtils.parseJsonArrayValue(map, "appendixUrl");
        return map;
    }

    /**
     * True only for the four news and notice types; HOMEWORK and every other type return false.
     */
    public static boolean isNewsNotice(PushMessage.Type type) {
        switch (type) {
            case SCHOOL_NEWS:
            case SCHOOL_NOTICE:
            case CLASS_NEWS:
            case CLASS_NOTICE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Null, for example when the server omits the field, becomes UNKNOWN and is stored back.
     */
    public PushMessage.Type getMessageType() {
        if (messageType == null) {
            messageType = PushMessage.Type.UNKNOWN;
        }
        return messageType;
    }

    public void setMessageType(PushMessage.Type messageType) {
        this.messageType = messageType;
    }

    /**
     * A missing read status counts as READ, so such an item shows no unread mark and offers no
     * confirm action.
     */
    public NewsReadStatus getReadStatus() {
        if (readStatus == null) {
            readStatus = NewsReadStatus.READ;
        }
        return readStatus;
    }

    /**
     * A missing send status counts as HAS_SEND, so the not-yet-sent branches in getText are
     * skipped.
     */
    public SendStatus getSendType() {
        if (type == null) {
            type = SendStatus.HAS_SEND;
        }
        return type;
    }

    /**
     * The first call sets the flags and caches them. Later calls return the same object, so later
     * changes to the user, the message type or the read status do not change it.
     */
    @Override
    public ShowMessageFragmentFunction getShowMessageFragmentFunction() {
        if (showMessageFragmentFunction != null) {
            return showMessageFragmentFunction;
        }
        //新建对象
        this.showMessageFragmentFunction = new ShowMessageFragmentFunction();
        //老师才有删除和统计
        if (MyApplication.user.getUserType() == User.UserType.TEACHER && (getMessageType()
                == PushMessage.Type.CLASS_NEWS || getMessageType() == PushMessage.Type.CLASS_NOTICE)) {
            showMessageFragmentFunction.statisticEnable = true;
            showMessageFragmentFunction.deleteEnable = true;
        }
        //通知、新闻可以评论
        if (isNewsNotice(getMessageType())) {
            showMessageFragmentFunction.commentEnable = true;
        }
        //未读才有确认
        showMessageFragmentFunction.confirmEnable = !getReadStatus().isRead();
        return showMessageFragmentFunction;
    }

    @Override
    public Text getText(Context context) {
        text.id = id;
        text.title = title;
        text.content = content;
        text.rightTips = DateUtils.format(updateTime.getTime(), "yyyy-MM-dd HH:mm");
        text.appendixFileList = appendixUrl;
        // Forces the creator's type to TEACHER before the notice branch below asks for the
        // courtesy name.
        createUser.setUserType(User.UserType.TEACHER);
        if (!getReadStatus().isRead()) {
            text.signType = Text.IconType.SOLID_COLOR;
        }
        text.signColor = getReadStatus().color;
        // Plain-text content becomes the summary; for HTML content the title is used instead.
        if (!HtmlUtils.isHtml(content)) {
            text.summary = content;
        } else {
            text.summary = title;
        }
        // Shown for teachers only. For example, readCount 5 and unReadCount 3 give "5", the read
        // label, ", 3", then the unread label.
        if (MyApplication.user.getUserType() == User.UserType.TEACHER) {
            text.extra3 = readCount + "";
            text.extra3 += context.getString(R.string.number_read) + ", ";
            text.extra3 += unReadCount;
            text.extra3 += context.getString(R.string.number_unread);
        }
        // News types clear the summary and mark unsent items with the send-status color. Notice
        // types add a to-be-announced label when unsent and prefix the right tips with the
        // creator's courtesy name, as in "name | time".
        switch (getMessageType()) {
            case SCHOOL_NEWS:
            case CLASS_NEWS:
                if (getSendType() == SendStatus.NOT_SEND) {
                    // 待发布
                    text.signType = Text.IconType.SOLID_COLOR;
                    text.signColor = getSendType().color;
                }
                text.summary = "";
                break;
            case SCHOOL_NOTICE:
            case CLASS_NOTICE:
                if (getSendType() == SendStatus.NOT_SEND) {
                    text.extra1 = context.getString(R.string.to_be_announce);
                }
                text.rightTips = createUser.getCourtesyName(context) + " | " + text.rightTips;
                break;
            default:
                break;
        }
        return text;
    }
}
