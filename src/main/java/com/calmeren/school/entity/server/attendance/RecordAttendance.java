/*
 * One student's attendance row: name, student number, avatar URL, per-status counts inherited from
 * StatisticsTotal, and an optional single status. getText shows the five counts when no status is
 * set, and otherwise a single status icon.
 */
package com.calmeren.school.entity.server.attendance;

import android.content.Context;

import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;

public class RecordAttendance extends StatisticsTotal implements TextBean {

    public String name;

    public String studentNumber;

    public String imgUrl;

    private Attendance.Status status;

    private Text text = new Text();

    public Attendance.Status getStatus() {
        if (status == null) {
            status = Attendance.Status.NORMAL;
        }

        return status;
    }

    @Override
    public Text getText(Context context) {
        text.title = name;
        text.summary = context.getString(R.string.hint_student_number_2) + ": " + studentNumber;
        text.iconType = Text.IconType.IMG_URL;
        text.imgUrl = imgUrl;

        // Checks the raw field rather than getStatus, which would store NORMAL in place of null.
        // Once getStatus has been called, this row always takes the icon branch.
        if (status == null) {
            text.extra1 = "" + normal;
            // The leave count goes through getLeave, so it can be derived from sick and
            // compassionate leave.
            text.extra2 = "" + getLeave();
            text.extra3 = "" + late;
            text.extra4 = "" + leaveEarly;
            text.rightTips = "" + truancy;
        } else {
            // The icon slot gets a single space as its text, and the status chooses the drawable
            // shown there.
            text.extra4 = " ";

            switch (getStatus()) {
                case NORMAL:
                    text.extra4Icon = R.drawable.ic_word_attend;
                    break;
                case ASK_LEAVE:
                    text.extra4Icon = R.drawable.ic_word_leave;
                    break;
                case LATE:
                    text.extra4Icon = R.drawable.ic_word_late;
                    break;
                case LEAVE_EARLY:
                    text.extra4Icon = R.drawable.ic_word_early;
                    break;
                case CUTTING_SCHOOL:
                    text.extra4Icon = R.drawable.ic_word_truancy;
                    break;

                default:
            }
        }

        return text;
    }
}
