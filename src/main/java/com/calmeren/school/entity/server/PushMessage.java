/*
 * Wraps one push payload: a message type and a content string that may hold the JSON of a full
 * entity. convert first normalizes the raw payload with adaptiveServer, then parses it with the
 * shared JsonUtils. getEntity later parses content again into the class tied to the message type.
 * The Type enum links each server code to a label, a target class, a screen route and a badge
 * flag, and getRoute picks the route for the logged-in user's type.
 */
package com.calmeren.school.entity.server;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;

import app.api.ApiBase;
import app.support.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc: 推送消息
 */
@SuppressWarnings("unused")
public class PushMessage implements TextBean {
    private static final String TAG = "PushMessage";
    public static final String KEY_MESSAGE_TYPE = "messageType";
    /**
     * 消息id
     */
    public static final String KEY_MESSAGE_ID = "messageId";
    public static final String KEY_CONTENT = "content";
    private Type messageType = Type.UNKNOWN;
    private Text text = new Text();
    public String content;

    public PushMessage() {
    }

    /**
     * A null map yields a new empty map. Otherwise the map is changed in place and returned.
     */
    public static Map adaptiveServer(final Map map) {
        if (map == null) {
            return new HashMap();
        }
        // 内容不是字符串时转成 json 字符串
        Object content = map.get(KEY_CONTENT);
        // If the cast throws, content is an object or array, and Gson serializes it to a JSON
        // string. A string or null value passes through unchanged.
        try {
            content = (String) content;
        } catch (Exception e) {
            content = new Gson().toJson(content);
        }
        map.put(KEY_CONTENT, content);
        return map;
    }

    /**
     * If parsing or adapting throws, the original json is parsed as is. If the result is still
     * null, a PushMessage of type UNKNOWN holding that json is returned, so callers never get
     * null.
     */
    public static PushMessage convert(final String json) {
        String newJson = json;
        try {
            Map map = adaptiveServer(ApiBase.parseMap(json));
            newJson = new Gson().toJson(map);
        } catch (Exception e) {
        }
        PushMessage pushMessage = JsonUtils.getInstance().fromJson(newJson, PushMessage.class);
        if (pushMessage == null) {
            pushMessage = new PushMessage(Type.UNKNOWN, newJson);
        }
        return pushMessage;
    }

    /**
     * Parses content as a map. For the four news and notice types and for HOMEWORK, it first
     * applies NewsNotice.adaptiveServer to fix attachments. It then reserializes the map and
     * parses it into getMessageType().clazz. The message type is not in the content JSON, so it is
     * copied onto a NewsNotice result here. The cast to T is unchecked, so the caller must expect
     * the class its type maps to.
     */
    public <T> T getEntity() {
        Map map = ApiBase.parseMap(content);
        if (map != null) {
            switch (getMessageType()) {
                case SCHOOL_NEWS:
                case SCHOOL_NOTICE:
                case CLASS_NEWS:
                case CLASS_NOTICE:
                case HOMEWORK:
                    map = NewsNotice.adaptiveServer(map);
                    break;
                default:
                    break;
            }
        }
        String json = new Gson().toJson(map);
        Object obj = JsonUtils.getInstance().fromJsonType(json, getMessageType().clazz);
        if (obj instanceof NewsNotice) {
            ((NewsNotice) obj).setMessageType(getMessageType());
        }
        return (T) obj;
    }

    /**
     * Null, for example when the payload omits the field, becomes UNKNOWN and is stored back.
     */
    public Type getMessageType() {
        if (messageType == null) {
            messageType = Type.UNKNOWN;
        }
        return messageType;
    }

    @Override
    public Text getText(final Context context) {
        // Puts the raw content string into the per-instance Text, refreshed on each call.
        text.content = content;
        return text;
    }

    public PushMessage(Type messageType, String content) {
        this.messageType = messageType;
        this.content = content;
    }

    /**
     * SerializedName maps the server's code strings to constants, with "-1" for UNKNOWN. clazz
     * picks the entity class for getEntity, and route picks the screen to open. badgeEnable is set
     * only for the four news and notice types and HOMEWORK.
     */
    public enum Type {
        @SerializedName("-1")
        UNKNOWN(-1, R.string.app_name, NewsNotice.class
                , "/school/fragment/app/showMessage"),
        @SerializedName("0")
        SCHOOL_NEWS(
                0, R.string.app_school_news, NewsNotice.class
                , "/school/fragment/app/showNewsNotice", true),
        @SerializedName("1")
        SCHOOL_NOTICE(
                1, R.string.app_school_notice, NewsNotice.class
                , "/school/fragment/app/showNewsNotice", true),
        @SerializedName("2")
        CLASS_NEWS(
                2, R.string.app_class_news, NewsNotice.class, "/school/fragment/app/showNewsNotice"
                , true),
        @SerializedName("3")
        CLASS_NOTICE(
                3, R.string.app_class_notice, NewsNotice.class
                , "/school/fragment/app/showNewsNotice", true),
        @SerializedName("4")
        WARN_FENCE(4, R.string.app_fence_warning, WarningMessage.class
                , "/school/fragment/app/warnLocation"),
        @SerializedName("5")
        WARN_LOW_BATTERY(5, R.string.app_low_battery, WarningMessage.class
                , "/school/fragment/app/lowBatteryWarn"),
        @SerializedName("6")
        WARN_SOS(6, R.string.app_sos, WarningMessage.class
                , "/school/fragment/app/warnLocation"),
        @SerializedName("7")
        LEAVE_HOME(
                7, R.string.attendance_home_leave, WarningMessage.class
                , "/school/fragment/app/showMessage"),
        @SerializedName("8")
        ARRIVE_HOME(
                8, R.string.attendance_home_arrive, WarningMessage.class
                , "/school/fragment/app/showMessage"),
        @SerializedName("9")
        LEAVE_SCHOOL(
                9, R.string.attendance_leave, WarningMessage.class
                , "/school/fragment/app/showMessage"),
        @SerializedName("10")
        ARRIVE_SCHOOL(
                10, R.string.attendance_entry, WarningMessage.class
                , "/school/fragment/app/showMessage"),
        @SerializedName("19")
        HOMEWORK(19, R.string.app_homework_student, Homework.class
                , "/school/fragment/app/showHomework", true);
        public boolean badgeEnable = false;
        public int value;
        private int msg;
        /**
         * 调用的fragment路由
         */
        private String route;
        /**
         * 老师对应的路由
         */
        private String routeTeacher;
        /**
         * 对应的消息类
         */
        private Class clazz;

        Type(int value, int msg, Class clazz, String route) {
            this.value = value;
            this.msg = msg;
            this.clazz = clazz;
            this.route = route;
        }

        Type(int value, int msg, Class clazz, String route, boolean badgeEnable) {
            this.value = value;
            this.msg = msg;
            this.clazz = clazz;
            this.route = route;
            this.badgeEnable = badgeEnable;
        }

        Type(int value, int msg, Class clazz, String route, String routeTeacher) {
            this.value = value;
            this.msg = msg;
            this.clazz = clazz;
            this.route = route;
            this.routeTeacher = routeTeacher;
        }

        public String getMsg(final Context context) {
            return context.getString(msg);
        }

        /**
         * Parents get route and teachers get routeTeacher; other user types start with null. Any
         * empty result falls back to route, so a teacher on a type without a teacher route gets
         * the parent route.
         */
        public String getRoute() {
            String route = "";
            switch (MyApplication.user.getUserType()) {
                case PARENT:
                    route = this.route;
                    break;
                case TEACHER:
                    route = this.routeTeacher;
                    break;
                default:
                    route = null;
            }
            route = TextUtils.isEmpty(route) ? this.route : route;
            return route;
        }
    }
}
