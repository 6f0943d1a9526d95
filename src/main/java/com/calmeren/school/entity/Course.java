/*
 * Adapts a course entry (name, weekday and start slot) into the Schedule that the timetable
 * library reads through ScheduleEnable, building a fresh Schedule on each getSchedule call.
 */
package com.calmeren.school.entity;

import com.zhuangfei.timetable.model.Schedule;
import com.zhuangfei.timetable.model.ScheduleEnable;

import java.util.ArrayList;
import java.util.List;

public class Course implements ScheduleEnable {

    private String name;
    private int day;
    private int start;

    public Course(String name, int day, int start) {
        this.name = name;
        this.day = day;
        this.start = start;
    }


    @Override
    public Schedule getSchedule() {
        Schedule schedule = new Schedule();
        schedule.setDay(day);
        schedule.setName(name);
        schedule.setStart(start);
        schedule.setState(1);
        List<Integer> weeks = new ArrayList<>();  // 该课程持续的上课周数list
        // Fills weeks 0 through 99, 100 entries in all, so the course is marked for every week
        // number up to 99.
        for (int i = 0; i < 100; i++) {
            weeks.add(i);
        }
        schedule.setWeeks(weeks);
        return schedule;
    }
}
