/*
 * Adds a school, a phone number and a class list to the People fields, for Teacher and Parent.
 * Server maps are normalized by walking their class entries. Copies are made either field by field
 * into a given object or by a Gson JSON round trip.
 */
package com.calmeren.school.entity.people;

import com.calmeren.school.entity.server.ClassInformation;

import app.support.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adult extends People {
    public static final String KEY_PHONE_NUMBER = "phoneNumber";

    public List<ClassInformation> classes = new ArrayList<>();
    public String schoolId = "";
    public String schoolName = "";
    public String phoneNumber = "";

    public Adult() {
    }

    public static Map adaptiveServer(Map otherData) {
        if (otherData == null)
            return new HashMap();
        List<Map> classes = ((List<Map>) otherData.get("classes"));
        if (classes == null)
            classes = new ArrayList<>();

        // The return of ClassInformation.adaptiveServer is discarded, so only changes it makes to
        // each map in place reach the result. A missing list leaves the map as it is.
        for (Map clazz : classes) {
            ClassInformation.adaptiveServer(clazz);
        }
        return otherData;
    }

    /**
     * Copies this object's fields into the argument, which is the target, and returns it. The
     * classes list is shared, not copied.
     */
    public <T extends Adult> T clone(T from) {
        T to = super.clone(from);
        to.schoolId = schoolId;
        to.schoolName = schoolName;
        to.phoneNumber = phoneNumber;
        to.classes = classes;
        return to;
    }

    @Override
    public Adult clone() {
        JsonUtils jsonUtils = JsonUtils.getInstance();
        // The result is always a plain Adult, so subclass fields are lost. A null parse result
        // becomes a new empty Adult.
        Adult adult = jsonUtils.fromJson(jsonUtils.getGson().toJson(this), Adult.class);
        return adult == null ? new Adult() : adult;
    }
}
