/*
 * Turns one day's ordered list of course names into Course objects for a given weekday.
 */
package com.calmeren.school.entity.server.course_table;

import android.text.TextUtils;

import com.calmeren.school.entity.Course;

import java.util.ArrayList;
import java.util.List;

/**
 * 一天的课程表：按节次排列的课程名称，空名称为没有课
 */
public class DayCourseTable {
    private List<String> courses = new ArrayList<>();

    /**
     * @param day 星期几，1 为星期一
     */
    public List<Course> getCourseList(int day) {
        List<Course> courseList = new ArrayList<>();
        for (int i = 0; i < courses.size(); ++i) {
            // The period is the position plus one, and empty slots are skipped but still count:
            // ["Math", "", "Art"] gives Math in period 1 and Art in period 3.
            if (!TextUtils.isEmpty(courses.get(i))) courseList.add(new Course(courses.get(i), day, i + 1));
        }
        return courseList;
    }
}
