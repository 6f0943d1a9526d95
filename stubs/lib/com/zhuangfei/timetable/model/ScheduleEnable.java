// Stand-in for TimetableView (zhuangfei, not served): a simple week grid built from the given schedules and callbacks.
package com.zhuangfei.timetable.model;

public interface ScheduleEnable {

    Schedule getSchedule();
}
