/*
 * Bridges an attendance list screen to the attendance API. queryAttendance builds the request from
 * a student and a time frame, and Presenter.subscribe runs it with the view. The reply string is
 * parsed into Attendance records for the view. The class also implements AttendanceView, so it can
 * be handed to code that expects that contract.
 */
package com.calmeren.school.presenter.device;

import app.ui.monitor.AttendanceListView;
import app.ui.monitor.AttendanceView;
import app.support.JsonUtils;
import com.calmeren.school.R;
import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.attendance.Attendance;
import com.calmeren.school.presenter.Presenter;

import java.util.List;

/**
 * @name AttendancePresenter
 * 考勤功能的中介者实现
 */
public class AttendancePresenter extends Presenter<AttendanceListView> implements AttendanceView {
    // 考勤接口
    public app.ui.monitor.AttendanceApi attendanceSource;

    public AttendancePresenter(AttendanceListView view) {
        super(view);
        // The field is public and created here, so it can be reassigned after construction; each
        // query reads it at call time.
        attendanceSource = new app.api.device.AttendanceApi();
    }

    private void showAttendance(String data) {
        List<Attendance> attendance = JsonUtils.getInstance().fromJsonList(data, Attendance.class);
        // A null parse shows the no-data hint in place of the list; an empty list is not null, so
        // it still goes to showAttendanceList.
        if (attendance == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showAttendanceList(attendance);
    }


    /**
     * Entry point from the AttendanceView contract. Student and frame go to the query unchanged,
     * and the reply is handled by showAttendance.
     */
    @Override
    public void queryAttendance(Student student, TimeFrame frame) {
        Presenter.subscribe(attendanceSource.queryAttendance(student, frame),
                view, view, sts -> showAttendance(sts));
    }

}
