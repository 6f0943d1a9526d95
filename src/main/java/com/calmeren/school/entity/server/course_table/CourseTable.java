/*
 * Holds a week of per-day course tables plus a CourseTime of slot labels; getCourseList merges
 * every day's courses into one list, and getTimeList passes straight through to CourseTime.
 */
package com.calmeren.school.entity.server.course_table;

import com.calmeren.school.entity.Course;

import java.util.ArrayList;
import java.util.List;

public class CourseTable {
    private CourseTime courseTimeList = new CourseTime();

    private List<DayCourseTable> dayCourseTableList;
    public CourseTable() {

    }
    public List<Course> getCourseList() {
        List<Course> courseList = new ArrayList<>();

        // Days are numbered from 1 by list position, so with three entries the days passed are 1,
        // 2 and 3; the list is set only by the list constructor.
        for (int i = 0; i < dayCourseTableList.size(); ++i) {
            DayCourseTable dayCourseTable = dayCourseTableList.get(i);
            courseList.addAll(dayCourseTable.getCourseList(i + 1));
        }

        return courseList;
    }

    public List<String> getTimeList() {
        return courseTimeList.getTimeList();
    }

    public void setCourseTimeList(CourseTime courseTimeList) {
        this.courseTimeList = courseTimeList;
    }

    public CourseTable(List<DayCourseTable> dayCourseTableList) {
        this.dayCourseTableList = dayCourseTableList;
    }

}
