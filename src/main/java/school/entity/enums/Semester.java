/*
 * Lists the two exam semesters as localized labels and maps a chosen label back to its constant,
 * using the same string resources in both directions.
 */
package school.entity.enums;

import android.content.Context;

import com.calmeren.school.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试学期枚举值
 */

public enum Semester {

    SEMESTER_1(1, R.string.achievement_semester_1),
    SEMESTER_2(2, R.string.achievement_semester_2),

    ;

    public int value;
    private int msg;

    Semester(int value, int msg) {
        this.value = value;
        this.msg = msg;
    }

    public String getMsg(Context context) {
        return context.getString(msg);
    }

    /**
     * Labels come in declaration order, with SEMESTER_1 first.
     */
    public static List<String> getMsgList(Context context) {
        List<String> msgList = new ArrayList<>();
        Semester[] statuses = values();
        for (Semester status : statuses) {
            msgList.add(status.getMsg(context));
        }
        return msgList;
    }

    public static Semester convert(Context context, String msg) {
        for (Semester status : values()) {
            if (status.getMsg(context).equals(msg)) {
                return status;
            }
        }
        // A label that matches neither semester, including null, defaults to SEMESTER_1.
        return SEMESTER_1;
    }
}
