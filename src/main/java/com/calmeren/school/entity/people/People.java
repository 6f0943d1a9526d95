/*
 * Base person record with an id, a name and a gender. Its setters reject empty input and report
 * success as a boolean, and getGender fills in a default on first read.
 */
package com.calmeren.school.entity.people;

import android.content.Context;
import android.text.TextUtils;

import school.entity.enums.Gender;

public class People {
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_URL = "url";
    public static final String KEY_IMG_URL = "imgUrl";

    public String id;
    public String name = "";
    public Gender gender;

    public People() {
    }

    /**
     * Copies gender, id and name from this object into the given target and returns it.
     * clonePeople does exactly the same.
     */
    public <T extends People> T clone(T t) {
        t.gender = gender;
        t.id = id;
        t.name = name;
        return t;
    }

    /**
     * 克隆人员
     *
     * @param clone 克隆副本
     */
    public <T extends People> T clonePeople(T clone) {
        clone.gender = gender;
        clone.id = id;
        clone.name = name;
        return clone;
    }

    public Gender getGender() {
        // A missing gender is stored as Gender.MAN, so later direct reads of the field also see
        // it.
        if (gender == null)
            gender = Gender.MAN;
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean setGender(Gender gender) {
        if (gender == null)
            return false;
        this.gender = gender;
        return true;
    }

    public boolean setId(String id) {
        // TextUtils.isEmpty is true for both null and "", so neither replaces the current id.
        if (TextUtils.isEmpty(id))
            return false;
        this.id = id;
        return true;
    }

    public boolean setName(String name) {
        if (TextUtils.isEmpty(name))
            return false;
        this.name = name;
        return true;
    }

    public boolean setGender(int gender) {
        // Gender.convert decides which ints are valid. A null result leaves the field unchanged
        // and returns false.
        Gender converted = Gender.convert(gender);
        if (converted == null)
            return false;
        this.gender = converted;
        return true;
    }

    /**
     * Returns "" by default. Student and Teacher override it with a display line.
     */
    public String getMsg(Context c) {
        return "";
    }
}
