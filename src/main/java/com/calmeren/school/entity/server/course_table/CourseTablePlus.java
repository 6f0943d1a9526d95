/*
 * Holds the day tables and slot times as loaded, and builds one CourseTable from them on first
 * request, returning that same instance afterwards.
 */
package com.calmeren.school.entity.server.course_table;

import java.util.ArrayList;
import java.util.List;

public class CourseTablePlus {

    private CourseTable courseTable;

    private CourseTime courseTimeList = new CourseTime();

    private List<DayCourseTable> content = new ArrayList<>();

    public CourseTable getCourseTable() {
        if (courseTable != null) {
            return courseTable;
        }
        // Only a null content yields null; an empty list still builds a table.
        if (content == null) {
            return null;
        }
        courseTable = new CourseTable(content);
        courseTable.setCourseTimeList(courseTimeList);
        return courseTable;
    }

}
