// Stand-in for TimetableView (zhuangfei, not served): a simple week grid built from the given schedules and callbacks.
package com.zhuangfei.timetable.model;

import java.util.ArrayList;
import java.util.List;

/** One course slot: day 1-7, start section from 1, the weeks it runs. */
public class Schedule {

    private String name;
    private String room;
    private int day;
    private int start;
    private int state;
    private List<Integer> weeks = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoom() {
        return room;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWeeks(List<Integer> weeks) {
        this.weeks = weeks;
    }

    public int getDay() {
        return day;
    }

    public int getStart() {
        return start;
    }
}
