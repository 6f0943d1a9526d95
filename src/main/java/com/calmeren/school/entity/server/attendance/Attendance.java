/*
 * Attendance record with upload, attendance, start and end times, an entry-or-leave type and a
 * status. Static helpers group a list by status, count records per status for a pie chart, and
 * turn records into display strings. Status and Type map JSON codes to string resources, colors
 * and icons. The declaration order from Status.values() is the index used by statusClassify,
 * statistic and statusToPieEntryList, so their lists line up position by position.
 */
package com.calmeren.school.entity.server.attendance;

import android.content.Context;

import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.annotations.SerializedName;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;

import app.support.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Attendance implements TextBean {

    /**
     * 考勤打卡上传作为时间
     */
    public Date uploadTime = new Date();

    /**
     * 考勤打卡和消息发送时间
     */
    public Date attendanceTime = new Date();

    /**
     * 开始时间
     */
    public Date startTime = new Date();

    /**
     * 截止时间
     */
    public Date endTime = new Date();

    /**
     * 打卡类型
     */
    private Type type;

    /**
     * 状态
     */
    private Status status;

    /**
     * One Text is reused by getText and overwritten on each call.
     */
    private Text text = new Text();

    /**
     * 按照状态将考勤进行划分
     *
     * @param attendances 考勤列表
     * @return 划分后的考勤队列
     */
    public static List<List<Attendance>> statusClassify(List<Attendance> attendances) {
        // The outer list holds one inner list per Status in declaration order, even for statuses
        // with no records, so index 3 always holds the CUTTING_SCHOOL records.
        List<List<Attendance>> list = new ArrayList<>();

        for (Status status : Status.values()) {
            List<Attendance> tempList = new ArrayList<>();

            for (Attendance attendance : attendances) {
                // Records with a null status are grouped as NORMAL, because getStatus fills that
                // default.
                if (attendance.getStatus() == status) {
                    tempList.add(attendance);
                }
            }

            list.add(tempList);
        }

        return list;
    }

    /**
     * 考勤队列转换成饼状图数据
     *
     * @param context   上下文
     * @param v         数据集合
     * @return 饼状图数据
     */
    public static List<PieEntry> statusToPieEntryList(Context context, List<Attendance> v) {
        List<PieEntry> list = new ArrayList<>();

        List<String> tempName = Status.getMsgList(context);

        List<Integer> tempValue = Status.statistic(v);

        // Names and counts follow the same Status order, so entry i pairs the i-th label with its
        // count; two late records give a LATE slice of 2 at index 1.
        for (int i = 0; i < tempName.size(); i++) {
            list.add(new PieEntry(tempValue.get(i), tempName.get(i)));
        }

        return list;
    }

    public static List<String> toStringList(Context context, List<Attendance> list) {
        List<String> strList = new ArrayList<>();

        // A null list gives an empty result instead of failing.
        if (list == null) {
            return strList;
        }

        for (Attendance item : list) {
            strList.add(item.toString(context));
        }

        return strList;
    }

    public Status getStatus() {
        if (status == null) {
            status = Status.NORMAL;
        }

        return status;
    }

    @Override
    public Text getText(Context context) {
        text.iconType = Text.IconType.IMG_RES;
        text.imgResId = getStatus().icon;

        // Truancy shows only the date, ask-leave shows the start-to-end date range, and every
        // other status shows date and time.
        switch (getStatus()) {
            case CUTTING_SCHOOL:
                text.title = DateUtils.format(attendanceTime.getTime(), "yyyy-MM-dd");
                break;

            case ASK_LEAVE:
                text.title = DateUtils.format(startTime.getTime(), "yyyy-MM-dd") + " - " +
                        DateUtils.format(endTime.getTime(), "yyyy-MM-dd");
                break;

            default:
                text.title = DateUtils.format(attendanceTime.getTime(), "yyyy-MM-dd HH:mm");
        }

        return text;
    }

    public Type getType() {
        // A null type defaults to ENTRY, and that value is stored.
        if (type == null) {
            type = Type.ENTRY;
        }

        return type;
    }

    /**
     * Produces text such as "MM/dd HH:mm · label" from the upload time; truancy drops the time of
     * day.
     */
    public String toString(Context context) {
        String info = "";

        if (getStatus() == Status.CUTTING_SCHOOL) {
            info += DateUtils.format(uploadTime.getTime(), "MM/dd");
        } else {
            info += DateUtils.format(uploadTime.getTime(), "MM/dd HH:mm");
        }

        // NORMAL appends this record's own type, LEAVE_EARLY always the leave label and LATE
        // always the entry label; truancy and ask-leave add no suffix.
        switch (getStatus()) {
            case NORMAL:
                info += " · " + getType().getMsg(context);
                break;
            case LEAVE_EARLY:
                info += " · " + Type.LEAVE.getMsg(context);
                break;
            case LATE:
                info += " · " + Type.ENTRY.getMsg(context);
                break;

            default:
        }

        return info;
    }

    public enum Status {
        /**
         * Each status is read from its numeric code string in JSON. The arguments are value, label
         * resource, color, teacherColor and icon.
         */
        @SerializedName("1")
        NORMAL(1, R.string.attendance_normal, 0xFF6495ED, 0xFF96CE54, R.drawable.ic_word_attend),
        @SerializedName("2")
        LATE(2, R.string.attendance_late, 0xFFC71585, 0xFFEFE22C, R.drawable.ic_word_late),
        @SerializedName("3")
        LEAVE_EARLY(3, R.string.attendance_leave_early, 0xFFA52A2A, 0xFFF59A23, R.drawable.ic_word_early),
        @SerializedName("4")
        CUTTING_SCHOOL(4, R.string.attendance_cutting_school, 0xFFFF0000, 0xFFD70809, R.drawable.ic_word_truancy),
        @SerializedName("5")
        ASK_LEAVE(5, R.string.attendance_ask_leave, 0xFFBA68C8, 0xFF53D0F7, R.drawable.ic_word_leave);

        private int msg;

        public int value;

        public int color;

        public int teacherColor;

        public int icon;

        Status(int value, int msg, int color, int teacherColor, int icon) {
            this.value = value;
            this.msg = msg;
            this.color = color;
            this.teacherColor = teacherColor;
            this.icon = icon;
        }

        public static List<Integer> getColorList() {
            List<Integer> list = new ArrayList<>();

            for (Status status : values()) {
                list.add(status.color);
            }

            return list;
        }

        public static List<String> getMsgList(Context context) {
            List<String> list = new ArrayList<>();

            for (Status status : values()) {
                list.add(status.getMsg(context));
            }

            return list;
        }

        public static List<Integer> getTeacherColorList() {
            List<Integer> list = new ArrayList<>();

            for (Status status : values()) {
                list.add(status.teacherColor);
            }

            return list;
        }

        /**
         * Reverse lookup by localized label; a label that matches no status falls back to NORMAL
         * rather than null.
         */
        public static Status msgToStatus(Context context, String msg) {
            for (Status status : values()) {
                if (status.getMsg(context).equals(msg)) {
                    return status;
                }
            }

            return NORMAL;
        }

        /**
         * 获取当前状态的下一个状态
         *
         * @param status 当前状态
         * @return 下一个状态
         */
        public static Status next(Status status) {
            Status[] statuses = values();

            // The last status wraps to the first, so ASK_LEAVE goes to NORMAL and LATE to
            // LEAVE_EARLY. Because the last status returns here, i + 1 below stays in range. The
            // final return is reached only for a null argument.
            if (status == statuses[statuses.length - 1]) {
                return statuses[0];
            }

            for (int i = 0; i < statuses.length; i++) {
                if (status == statuses[i]) {
                    return statuses[i + 1];
                }
            }

            return NORMAL;
        }

        public static List<Integer> statistic(List<Attendance> list) {
            List<Integer> v = new ArrayList<>();
            List<Status> statuses = Arrays.asList(values());

            // One zero per status is added first so set() can address every index.
            for (Status item : statuses) {
                v.add(0);
            }

            for (Attendance item : list) {
                // getStatus never returns null, so every record finds its slot; statuses LATE,
                // LATE, NORMAL give counts [1, 2, 0, 0, 0].
                int i = statuses.indexOf(item.getStatus());

                v.set(i, v.get(i) + 1);
            }

            return v;
        }

        /**
         * Resolves the label resource through the given context, so the text follows that
         * context's resources.
         */
        public String getMsg(Context context) {
            return context.getString(this.msg);
        }
    }

    public enum Type {
        /**
         * Entry and leave are read from the JSON codes "1" and "2".
         */
        @SerializedName("1")
        ENTRY(1, R.string.attendance_entry),
        @SerializedName("2")
        LEAVE(2, R.string.attendance_leave);

        private int msg;

        public int value;

        Type(int value, int msg) {
            this.value = value;
            this.msg = msg;
        }

        public String getMsg(Context context) {
            return context.getString(this.msg);
        }
    }
}
