/*
 * Holds ten class-slot time lists, each read as a start entry and an end entry, and turns them
 * into ten display labels in slot order one through ten. Each getter pads its list through
 * getCourseTime so that getTime can always read two entries. getTimeList builds the labels once
 * and then caches them.
 */
package com.calmeren.school.entity.server.course_table;

import java.util.ArrayList;
import java.util.List;

public class CourseTime {
    private List<String> courseTimeEight;
    private List<String> courseTimeFive;
    private List<String> courseTimeFour;
    private List<String> courseTimeNine;
    private List<String> courseTimeOne;
    private List<String> courseTimeSeven;
    private List<String> courseTimeSix;
    private List<String> courseTimeTen;
    private List<String> courseTimeThree;
    private List<String> courseTimeTwo;

    private List<String> timeList;

    /**
     * Pads to at least two entries: null becomes a new list of "start" and "end", and a single
     * entry gets "end" appended; a non-null field is padded in place, while the list made for null
     * is not stored back.
     */
    private List<String> getCourseTime(List<String> courseTime) {
        if (courseTime == null) {
            courseTime = new ArrayList<>();
        }
        if (courseTime.size() == 0) {
            courseTime.add("start");
        }
        if (courseTime.size() == 1) {
            courseTime.add("end");
        }
        return courseTime;
    }

    /**
     * Only the first two entries are used, joined by a dash on its own line, so ["08:00", "08:45"]
     * becomes "08:00\n-\n08:45".
     */
    private String getTime(List<String> courseTime) {
        return courseTime.get(0) + "\n-\n" + courseTime.get(1);
    }

    public List<String> getCourseTimeEight() {
        return getCourseTime(courseTimeEight);
    }

    public List<String> getCourseTimeFive() {
        return getCourseTime(courseTimeFive);
    }

    public List<String> getCourseTimeFour() {
        return getCourseTime(courseTimeFour);
    }

    public List<String> getCourseTimeNine() {
        return getCourseTime(courseTimeNine);
    }

    public List<String> getCourseTimeOne() {
        return getCourseTime(courseTimeOne);
    }

    public List<String> getCourseTimeSeven() {
        return getCourseTime(courseTimeSeven);
    }

    public List<String> getCourseTimeSix() {
        return getCourseTime(courseTimeSix);
    }

    public List<String> getCourseTimeTen() {
        return getCourseTime(courseTimeTen);
    }

    public List<String> getCourseTimeThree() {
        return getCourseTime(courseTimeThree);
    }

    public List<String> getCourseTimeTwo() {
        return getCourseTime(courseTimeTwo);
    }

    public List<String> getTimeList() {
        // Built on the first call and reused afterwards, so later changes to the slot lists are
        // not reflected.
        if (timeList != null) {
            return timeList;
        }
        timeList = new ArrayList<>();
        timeList.add(getTime(getCourseTimeOne()));
        timeList.add(getTime(getCourseTimeTwo()));
        timeList.add(getTime(getCourseTimeThree()));
        timeList.add(getTime(getCourseTimeFour()));
        timeList.add(getTime(getCourseTimeFive()));
        timeList.add(getTime(getCourseTimeSix()));
        timeList.add(getTime(getCourseTimeSeven()));
        timeList.add(getTime(getCourseTimeEight()));
        timeList.add(getTime(getCourseTimeNine()));
        timeList.add(getTime(getCourseTimeTen()));
        return timeList;
    }

}
