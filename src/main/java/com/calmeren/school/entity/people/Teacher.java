/*
 * Teacher account data that adds a job number, a type and a category to Adult. It also builds a
 * short courtesy form of the name and a display line from the phone number.
 */
package com.calmeren.school.entity.people;

import android.content.Context;

import com.calmeren.school.R;

public class Teacher extends Adult {
    public static final String KEY_TEACHER = "teacher";
    public static final String KEY_JOB_NUMBER = "jobNumber";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_TEACHER_ID = "teacherId";

    public String jobNumber = "";
    public int type;
    public int category;

    public Teacher() {
    }

    public String getCourtesyName(Context context) {
        String name = getName();
        // An empty name skips the cut and gives just the suffix. Otherwise only the first char is
        // kept, so "Ab" becomes "A" plus the user_type_teacher_2 string.
        if (name.length() > 0)
            name = name.substring(0, 1);
        return name + context.getString(R.string.user_type_teacher_2);
    }

    public String getMsg(Context c) {
        return getName() + " (" + c.getString(R.string.hint_phone_number) + ": " + phoneNumber + ")";
    }

    public Teacher clone() {
        // Copies jobNumber, type and category on top of the fields copied by Adult.clone.
        Teacher to = super.clone(new Teacher());
        to.jobNumber = jobNumber;
        to.type = type;
        to.category = category;
        return to;
    }
}
