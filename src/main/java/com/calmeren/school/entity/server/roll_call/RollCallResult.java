/*
 * Represents one student's roll-call entry and renders it as a Text with name, number and remark,
 * plus a colored marker taken from the attendance status.
 */
package com.calmeren.school.entity.server.roll_call;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;

public class RollCallResult implements TextBean {
    public enum Status {
        @SerializedName("0")
        ABSENT(0, 0xffdc143c),
        @SerializedName("1")
        ATTENDANCE(1, 0xff41b9ad);

        public int value;
        public int color;

        Status(int value, int color) {
            this.value = value;
            this.color = color;
        }
    }

    public String studentNumber;
    public String studentName;
    public String remark;

    private Status status;

    public Status getStatus() {
        // A missing status is treated as ABSENT and stored as such, so the marker then takes
        // ABSENT's color.
        if (status == null) {
            status = Status.ABSENT;
        }
        return status;
    }

    private Text text = new Text();

    @Override
    public Text getText(Context context) {
        text.title = studentName;
        text.summary = studentNumber;
        text.extra2 = remark;
        // extra1 carries only a space; its background color, taken from the status, is what
        // distinguishes attendance from absence.
        text.extra1 = " ";
        text.extra1BackgroundColor = getStatus().color;
        return text;
    }
}
