/*
 * Grade data on top of ServerBaseData, with a School that starts as an empty instance instead of
 * null.
 */
package com.calmeren.school.entity.server;

import com.calmeren.school.entity.School;

/**
 * 年级
 */
public class Grade extends ServerBaseData {
    private School school = new School();

    public School getSchool() {
        return school;
    }
}
