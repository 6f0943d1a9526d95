/*
 * Models one student attendance record (a check-in time, an attendance status and an entry or exit
 * type) and turns lists of records into display data. statusClassify and Status.statistic group or
 * count records by status. Every per-status list they return follows Status.values() order, as do
 * Status.getMsgList and Status.getColorList, so index i in each refers to the same status.
 * statusToPieEntryList joins the counts with the localized status texts by that shared index. A
 * null status or type is replaced on first read by NORMAL or ENTRY, and the methods here read both
 * through those getters.
 */
package com.calmeren.school.entity.server;

import android.content.Context;

import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.annotations.SerializedName;
import com.calmeren.school.R;

import app.school.common.utils.DateFormatHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 学生出勤情况
 */
public class Attendance {
    /**
     * Starts as the moment the object was created; toString(Context) formats its millisecond
     * value.
     */
    public Date uploadTime=new Date();/*打卡时间*/
    /**
     * Left null when not set; getStatus() fills in NORMAL on first read, so other code should go
     * through the getter rather than this field.
     */
    private Status status;/*考勤情况*/
    private Type type;/*进出校*/

    /**
     * 分类
     * @param attendanceList 考勤情况列表
     * @return 二维考勤列表
     */
    public static List<List<Attendance>> statusClassify(List<Attendance> attendanceList){
        // Builds exactly one inner list per Status, empty ones included, so records [LATE, NORMAL,
        // LATE] give [[NORMAL], [LATE, LATE], [], [], []]; the input is scanned once per status.
        List<List<Attendance>> classifyList = new ArrayList<>();
        for(Status status:Status.values()){
            /*一种类型*/
            List<Attendance> itemClassifyList = new ArrayList<>();
            for(Attendance attendance: attendanceList){
                /*查找并将同类型考勤加入列表*/
                if(attendance.getStatus() == status){
                    itemClassifyList.add(attendance);
                }
            }
            /*将一种类型列表加入总列表*/
            classifyList.add(itemClassifyList);
        }
        return classifyList;
    }

    /**
     * 考勤列表 -> 饼状图数据
     * @param context 上下文语境
     * @param attendanceList 考勤列表
     * @return 饼状图数据
     */
    public static List<PieEntry> statusToPieEntryList(Context context,List<Attendance> attendanceList){
        List<PieEntry> entryList = new ArrayList<>();
        List<String> status = Status.getMsgList(context);
        List<Integer> statistic = Status.statistic(attendanceList);
        // Both lists come out in Status.values() order with one item per status, so the index
        // pairs each count with its text; a status with no records still gets an entry of value 0.
        for(int index = 0;index < status.size();++index){
            entryList.add(new PieEntry(statistic.get(index),status.get(index)));
        }
        return entryList;
    }

    /**
     * 考勤列表 -> 字符串列表
     * @param context 上下文语境
     * @param attendanceList 考勤列表
     * @return 字符串列表
     */
    public static List<String> toStringList(Context context,List<Attendance> attendanceList){
        List<String> attendanceToStringList = new ArrayList<>();
        // A null list yields an empty result instead of an exception.
        if(attendanceList == null){
            return attendanceToStringList;
        }
        for(Attendance attendance:attendanceList){
            attendanceToStringList.add(attendance.toString(context));
        }
        return attendanceToStringList;
    }

    /**
     * 获取考勤情况
     * @return 考勤情况
     */
    public Status getStatus() {
        if(status == null){
            // The default is written back into the field, so the record keeps NORMAL from then on.
            status = Status.NORMAL;
        }
        return status;
    }

    /**
     * 获取进出校类型
     * @return 进出校类型
     */
    public Type getType() {
        if(type == null){
            type = Type.ENTRY;
        }
        return type;
    }

    /**
     * 考勤转化为字符串
     * @param context 上下文语境
     * @return 考勤字符串
     */
    public String toString(Context context) {
        String attendanceString = "";
        // Cutting school shows only month/day; every other status also shows hour:minute.
        if (getStatus() == Status.CUTTING_SCHOOL) {
            attendanceString += DateFormatHelper.format(uploadTime.getTime(),"MM/dd");
        }
        else{
            attendanceString += DateFormatHelper.format(uploadTime.getTime(),"MM/dd HH:mm");
        }
        // Only NORMAL uses the stored type; LATE always reads as the entry text and LEAVE_EARLY as
        // the exit text whatever the type says, and CUTTING_SCHOOL and ASK_LEAVE get no suffix.
        switch (getStatus()) {
            case NORMAL: {
                attendanceString += " · " + getType().getMsg(context);
                break;
            }
            case LATE: {
                attendanceString += " · " + Type.ENTRY.getMsg(context);
                break;
            }
            case LEAVE_EARLY: {
                attendanceString += " · " + Type.LEAVE.getMsg(context);
                break;
            }
        }
        return attendanceString;
    }

    /**
     * 考勤情况
     */
    public enum Status {
        @SerializedName("1") NORMAL(1,R.string.app_school_timetable,0xFF6495ED),
        @SerializedName("2") LATE(2, R.string.app_roll_call,0xFFC71585),
        @SerializedName("3") LEAVE_EARLY(3,R.string.app_school_news,0xFFA52A2A),
        @SerializedName("4") CUTTING_SCHOOL(4,R.string.app_leave,0xFFFF0000),
        @SerializedName("5") ASK_LEAVE(5,R.string.app_interact,0xFFBA68C8);
        public int value;/*数值*/
        public int color;/*颜色*/
        private int msg;/*消息*/

        Status(int value,int msg,int color) {
            this.value = value;
            this.msg = msg;
            this.color = color;
        }

        /**
         * 获取消息
         * @param context 上下文语境
         */
        public String getMsg(Context context) {
            return context.getString(msg);
        }

        /**
         * 获取色彩列表
         * @return 色彩列表
         */
        public static List<Integer> getColorList(){
            List<Integer> colorList = new ArrayList<>();
            for(Status status: Status.values()){
                colorList.add(status.color);
            }
            return colorList;
        }

        /**
         * 获取消息列表
         * @param context 上下文语境
         * @return 消息列表
         */
        public static List<String> getMsgList(Context context){
            List<String> msgList = new ArrayList<>();
            for (Status status: values()) {
                msgList.add(status.getMsg(context));
            }
            return msgList;
        }

        /**
         * 转化为状态
         * @param context 上下文语境
         * @param msg 消息
         */
        public static Status msgToStatus(Context context,String msg) {
            // Compares against text resolved through the given context, so the match follows the
            // current language; text that fits no status returns NORMAL.
            for (Status status: values()) {
                if (status.getMsg(context).equals(msg)) {
                    return status;
                }
            }
            return NORMAL;
        }

        /**
         * 转下一项
         * @param status 状态
         * @return 下一项
         */
        public static Status next(Status status) {
            // Cycles through the statuses: NORMAL gives LATE and ASK_LEAVE wraps to NORMAL. The
            // last-element check runs first so index + 1 in the loop stays in bounds; a null
            // argument matches nothing and falls through to NORMAL.
            Status[] status_list = values();
            if(status == status_list[status_list.length - 1]){
                return status_list[0];
            }
            for(int index = 0;index < status_list.length;++index){
                if(status == status_list[index]){
                    return status_list[index+1];
                }
            }
            return NORMAL;
        }

        /**
         * 考勤分类统计
         * @param attendanceList 考勤列表
         * @return 统计结果
         */
        public static List<Integer> statistic(List<Attendance> attendanceList){
            List<Integer> countList = new ArrayList<>();
            /*取出全部状态*/
            List<Status> statusList = Arrays.asList(Status.values());
            /*进行计数*/
            for(int index = 0;index < statusList.size();++index){
                // Seeds a zero for every status so that set() below can address each index.
                countList.add(0);
            }
            for(Attendance attendance:attendanceList){
                // getStatus() never returns null, so indexOf always finds a slot; records [LATE,
                // LATE, ASK_LEAVE] give counts [0, 2, 0, 0, 1].
                int index = statusList.indexOf(attendance.getStatus());
                countList.set(index,countList.get(index) + 1);
            }
            return countList;
        }
    }


    /**
     * 进出校类型
     */
    public enum Type {
        @SerializedName("1") ENTRY(1, R.string.app_library),/*进校*/
        @SerializedName("2") LEAVE(2, R.string.app_school_bus);/*出校*/
        private int msg;
        public int value;

        Type(int value, int msg) {
            this.value = value;
            this.msg = msg;
        }

        /**
         * 获取消息
         * @param context 上下文语境
         * @return 类型消息
         */
        public String getMsg(Context context) {
            return context.getString(msg);
        }
    }
}
