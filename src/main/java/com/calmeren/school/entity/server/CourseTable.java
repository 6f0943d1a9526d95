/*
 * Holds one day table per weekday in a list that must be non-null, and flattens them into a single
 * course list. Each day's courses are tagged with a weekday number taken from the list position,
 * so the first entry is day 1. getTimeList supplies the row labels for the periods.
 */
package com.calmeren.school.entity.server;

import com.calmeren.school.entity.Course;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表
 */
public class CourseTable {
    private List<DayCourseTable> dayCourseTableList;/*一天课表列表*/

    /**
     * 构造课程表
     * @param dayCourseTableList 一天课表列表
     */
    public CourseTable(List<DayCourseTable> dayCourseTableList) {
        this.dayCourseTableList = dayCourseTableList;
    }

    /**
     * 获取课程列表
     * @return 课程列表
     */
    public List<Course> getCourseList(){
        List<Course> courseList = new ArrayList<>();
        for(int index = 0;index < dayCourseTableList.size();++index){
            /*获取一天课程表*/
            DayCourseTable dayCourseTable = dayCourseTableList.get(index);
            /*为每节课补充星期*/
            courseList.addAll(dayCourseTable.getCourseList(index + 1));
        }
        return courseList;
    }

    /**
     * 获取时间列表
     * @return 时间列表
     */
    public List<String> getTimeList() {
        List<String> timeList = new ArrayList<>();
        // Returns twelve entries, all the same label, one for each period numbered 1 to 12.
        for (int time = 1; time < 13; ++time) {
            timeList.add("9:00\n-\n10:00");
        }
        return timeList;
    }
}
