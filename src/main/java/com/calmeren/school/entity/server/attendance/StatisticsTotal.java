/*
 * Per-status attendance counts that accept several JSON key names. They render as five pie slices
 * labelled with the matching Attendance status names.
 */
package com.calmeren.school.entity.server.attendance;

import android.content.Context;

import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StatisticsTotal {

    /**
     * Each count reads the plain key or either alternate name, so any of the three spellings in a
     * response fills the same field.
     */
    @SerializedName(value = "normal", alternate = {"normalNum", "normalMonth"})
    public int normal;

    @SerializedName(value = "truancy", alternate = {"truancyNum", "truancyMonth"})
    public int truancy;

    @SerializedName(value = "leaveEarly", alternate = {"leaveEarlyNum", "leaveEarlyMonth"})
    public int leaveEarly;

    /**
     * Private so reads go through getLeave, which can derive the value from its two parts.
     */
    @SerializedName(value = "leave", alternate = {"studentLeave", "leaveMonth"})
    private int leave;

    /**
     * 病假
     */
    @SerializedName("sickLeaveNum")
    public int sickLeave;

    /**
     * 事假
     */
    @SerializedName("compassionateLeaveNum")
    public int compassionateLeave;

    @SerializedName(value = "late", alternate = {"lateNum", "lateMonth"})
    public int late;

    public int getLeave() {
        // When no combined leave count was received, it becomes sick plus compassionate leave; 2
        // and 1 give 3. The sum is stored, so later changes to either part are not picked up.
        if (leave == 0) {
            leave = sickLeave + compassionateLeave;
        }

        return leave;
    }

    public List<PieEntry> getPieEntryList(Context context) {
        List<PieEntry> list = new ArrayList<>();

        // Slices follow Status declaration order (normal, late, leave early, truancy, ask leave),
        // so index-based lists like Status.getColorList line up with them.
        list.add(new PieEntry(normal, Attendance.Status.NORMAL.getMsg(context)));
        list.add(new PieEntry(late, Attendance.Status.LATE.getMsg(context)));
        list.add(new PieEntry(leaveEarly, Attendance.Status.LEAVE_EARLY.getMsg(context)));
        list.add(new PieEntry(truancy, Attendance.Status.CUTTING_SCHOOL.getMsg(context)));
        list.add(new PieEntry(getLeave(), Attendance.Status.ASK_LEAVE.getMsg(context)));

        return list;
    }
}
