/*
 * Models one leave request exchanged with the server: its time span, asker and approver ids,
 * reason, status, leave type and attachment URLs. Before parsing, adaptiveServer prepares a raw
 * server map. The Gson annotations on the enums map numeric code strings such as "2" to constants.
 * For lists, getText builds a row from the reason, colored by status, with begin and end times
 * formatted by getTimeText. Teacher, student and type are created or defaulted on first access, so
 * their getters never return null.
 */
package com.calmeren.school.entity.server;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.calmeren.school.R;
import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.Teacher;

import app.support.DateUtils;
import app.support.FileUtils;
import app.support.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leave extends ServerBaseData implements TextBean {
    /**
     * These keys spell the server JSON names, which match the field names below, so maps built
     * with them line up with what Gson reads and writes.
     */
    public static final String KEY_ASKING_PERSON_TYPE = "askingPersonType";
    /**
     * 开始时间
     */
    public static final String KEY_TIME_BEGIN = "beginTime";
    /**
     * 结束时间
     */
    public static final String KEY_TIME_END = "endTime";
    /**
     * 创建用户 Id
     */
    public static final String KEY_ASKING_USER_ID = "askingUserId";
    /**
     * 原因
     */
    public static final String KEY_REASON = "reason";

    public static final String KEY_APPROVE_USER_ID = "approveUserId";
    /**
     * 拒绝原因
     */
    public static final String KEY_DISAGREE_REASON = "disagreeReason";
    public static final String KEY_STATUS = "status";

    private Date beginTime; //开始时间
    private Date endTime; //结束时间
    private String askingUserId; //创建用户 id
    private PersonType askingPersonType; //申请人类型
    private String approveUserId; //审核者 id
    private Teacher teacher;
    private Student student;
    private String disagreeReason; //拒绝请假原因
    private String reason; //原因
    private Status status; //状态
    private Type type; //请假类型
    /**
     * 附件
     */
    public List<String> appendixUrl = new ArrayList<>();

    /**
     * A null map yields a new empty map. Otherwise the same map is changed in place and returned,
     * so callers can use the return value either way.
     */
    public static Map adaptiveServer(final Map map) {
        if (map == null) {
            return new HashMap();
        }
        FileUtils.parseJsonArrayValue(map, "appendixUrl");
        return map;
    }

    /**
     * Gives minute-precision date and time, a space, then the weekday name. A null date gives an
     * empty string, so getText still builds its two-line tip when one end is missing.
     */
    public static String getTimeText(Date date) {
        if (date == null) {
            return "";
        }
        return DateUtils.format(date.getTime(), "yyyy-MM-dd HH:mm")
                + " " + DateUtils.getWeekdayNameOf(date);
    }

    public String getApproveUserId() {
        return approveUserId;
    }

    public void setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    public PersonType getAskingPersonType() {
        return askingPersonType;
    }

    public void setAskingPersonType(PersonType askingPersonType) {
        this.askingPersonType = askingPersonType;
    }

    public String getAskingUserId() {
        return askingUserId;
    }

    public void setAskingUserId(String askingUserId) {
        this.askingUserId = askingUserId;
    }

    public Date getBeginDate() {
        return beginTime;
    }

    public void setBeginDate(Date beginTime) {
        this.beginTime = beginTime;
    }

    public String getDisagreeReason() {
        return disagreeReason;
    }

    public void setDisagreeReason(String disagreeReason) {
        this.disagreeReason = disagreeReason;
    }

    public Date getEndDate() {
        return endTime;
    }

    public void setEndDate(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Picks the teacher when its id is non-empty, otherwise the student. Both getters create an
     * empty object on demand, so the result is never null, though it can be a blank Student when
     * neither side was set.
     */
    public People getLeavePerson() {
        if (TextUtils.isEmpty(getTeacher().getId())) {
            return getStudent();
        }
        return getTeacher();
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Lazily creates an empty Student and keeps it, so repeated calls return the same object.
     */
    public Student getStudent() {
        if (student == null) {
            student = new Student();
        }
        return student;
    }

    public Teacher getTeacher() {
        if (teacher == null) {
            teacher = new Teacher();
        }
        return teacher;
    }

    @Override
    public Text getText(final Context context) {
        // A new Text is built on each call. Summary and word background take the status color. A
        // refused request shows disagreeReason as its summary, while every other status shows its
        // localized name. The right tips hold the begin time and the end time on two lines.
        Text text = new Text(reason);
        text.summaryColor = status.color;
        text.setWordBackgroundColor(status.color);
        if (status == Status.DISAGREE) {
            text.summary = disagreeReason;
        } else {
            text.summary = status.getMsg(context);
        }
        text.rightTips = getTimeText(beginTime) + "\n" + getTimeText(endTime);
        return text;
    }

    public TimeFrame getTimeFrame() {
        return new TimeFrame(beginTime, endTime);
    }

    /**
     * @return 请假类型
     */
    public Type getType() {
        // A missing type, for example from JSON without that key, reads as BUSY, and that default
        // is stored back into the field.
        if (type == null) {
            type = Type.BUSY;
        }
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public Leave clone() {
        String s = JsonUtils.getInstance().getGson().toJson(this);
        return JsonUtils.getInstance().getGson().fromJson(s, Leave.class);
    }

    /**
     * SerializedName maps the server's code strings to constants, value repeats the same number,
     * and msg is a string resource for the label.
     */
    public enum Type {
        @SerializedName("0")
        BUSY(0, R.string.leave_type_busy),
        @SerializedName("1")
        SICK(1, R.string.leave_type_sick);

        public int value;
        private int msg;

        Type(int value, int msg) {
            this.value = value;
            this.msg = msg;
        }

        /**
         * Labels come in declaration order, so index i matches Type.values()[i]; for example,
         * index 1 is SICK.
         */
        public static List<String> getMsgList(final Context context) {
            List<String> msgList = new ArrayList<>();
            for (Type type : Type.values()) {
                msgList.add(type.getMsg(context));
            }
            return msgList;
        }

        public String getMsg(final Context context) {
            return context.getString(msg);
        }
    }

    /**
     * Uses the same code-string mapping as Type: "0" is a student asker and "1" a staff asker.
     */
    public enum PersonType {
        @SerializedName("0")
        STUDENT(0, R.string.user_type_student),
        @SerializedName("1")
        STAFF(1, R.string.user_type_staff);

        public int value;
        private int msg;

        PersonType(int value, int msg) {
            this.value = value;
            this.msg = msg;
        }
    }

    /**
     * Each status carries its numeric code, its label resource and the color that getText uses for
     * the summary and word background.
     */
    public enum Status {
        @SerializedName("0")
        WAIT(0, R.string.leave_status_wait, 0xFF4682B4),
        @SerializedName("1")
        AGREE(1, R.string.leave_status_agree, 0xFF6B8E23),
        @SerializedName("2")
        DISAGREE(2, R.string.leave_status_disagree, 0xFFDC143C),
        @SerializedName("3")
        CANCELED(3, R.string.leave_status_canceled, 0xFF888888),
        @SerializedName("4")
        COMPLETE(4, R.string.leave_status_complete, 0xFF2F4F4F),
        @SerializedName("5")
        WAIT_ME_APPROVAL(5, R.string.leave_status_wait_me_approval, 0xFF64B5F6),
        @SerializedName("6")
        MY_APPROVAL(6, R.string.leave_status_my_approval, 0xFF5F9EA0);

        public int value;
        public int color;
        private int msg;

        Status(int value, int msg, int color) {
            this.value = value;
            this.msg = msg;
            this.color = color;
        }

        /**
         * Labels follow declaration order, so index i matches Status.values()[i] for all seven
         * statuses.
         */
        public static List<String> getMsgList(final Context context) {
            List<String> msgList = new ArrayList<>();
            for (Status status : Status.values()) {
                msgList.add(status.getMsg(context));
            }
            return msgList;
        }

        /**
         * Holds only the first five statuses and leaves out WAIT_ME_APPROVAL and MY_APPROVAL.
         * Indexes here match Status.values() up to COMPLETE only.
         */
        public static List<String> getParentMsgList(final Context context) {
            List<String> msgList = new ArrayList<>();
            msgList.add(WAIT.getMsg(context));
            msgList.add(AGREE.getMsg(context));
            msgList.add(DISAGREE.getMsg(context));
            msgList.add(CANCELED.getMsg(context));
            msgList.add(COMPLETE.getMsg(context));
            return msgList;
        }

        public String getMsg(final Context context) {
            return context.getString(msg);
        }
    }
}
