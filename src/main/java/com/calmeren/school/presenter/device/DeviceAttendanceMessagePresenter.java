/*
 * Serves a record screen with six kinds of attendance data: home and school records, per-student
 * rates, a monthly attendance page, a list of abnormal students and today's totals. Each public
 * request pairs one call on attendanceMessageSource with one private parser. The parser turns the
 * reply string into the matching entity and forwards it to its own view callback, or shows the
 * no-data hint when parsing yields null. Paged requests go through subscribePage with their
 * RequestPage, and the others go through subscribe.
 */
package com.calmeren.school.presenter.device;

import app.ui.monitor.ClassInfoApi;
import app.ui.monitor.RecordView;
import app.api.device.StudentRecordApi;
import app.support.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.HomeRecord;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SchoolRecord;
import com.calmeren.school.entity.server.attendance.RateAttendance;
import com.calmeren.school.entity.server.attendance.RecordAttendance;
import com.calmeren.school.entity.server.attendance.StatisticsTotal;
import com.calmeren.school.presenter.Presenter;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

/**
 * @name DeviceAttendanceMessagePresenter
 * 学生考勤消息的功能实现类
 */
public class DeviceAttendanceMessagePresenter extends Presenter<RecordView> {
    /**
     * Declared as the ClassInfoApi interface and filled with a StudentRecordApi in the
     * constructor; every request method reads this public field at call time.
     */
    public ClassInfoApi attendanceMessageSource;

    public DeviceAttendanceMessagePresenter(RecordView view) {
        super(view);
        attendanceMessageSource = new StudentRecordApi();
    }

    private void showHomeRecords(String data) {
        // The anonymous TypeToken subclass keeps the generic Page<HomeRecord> type at runtime,
        // which a plain class literal would lose to erasure, so the page's items can be built as
        // HomeRecord.
        Type type = new TypeToken<Page<HomeRecord>>() {
        }.getType();
        Page<HomeRecord> page = JsonUtils.getInstance().fromJsonType(data, type);
        if (page == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.onHomeRecords(page);
    }

    private void showSchoolRecords(String data) {
        Type type = new TypeToken<Page<SchoolRecord>>() {
        }.getType();
        Page<SchoolRecord> page = JsonUtils.getInstance().fromJsonType(data, type);
        if (page == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.onSchoolRecords(page);
    }

    private void showRateAttendance(String data) {
        // Rate data comes back as a bare list rather than a page, so the element class is enough
        // and no TypeToken is needed.
        List<RateAttendance> rate = JsonUtils.getInstance().fromJsonList(data, RateAttendance.class);
        if (rate == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.onRateAttendance(rate);
    }

    private void showRecordAttendancePage(String data) {
        Type type = new TypeToken<Page<RecordAttendance>>() {
        }.getType();
        Page<RecordAttendance> page = JsonUtils.getInstance().fromJsonType(data, type);
        if (page == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.onAttendancePage(page);
    }

    private void showRecordAttendanceList(String data) {
        // Uses the same RecordAttendance element type as the paged parser above, but this reply is
        // a bare list and goes to onRecordList instead of onAttendancePage.
        List<RecordAttendance> list = JsonUtils.getInstance().fromJsonList(data, RecordAttendance.class);
        if (list == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.onRecordList(list);
    }

    private void showStatisticsTotal(String data) {
        StatisticsTotal total = JsonUtils.getInstance().fromJson(data, StatisticsTotal.class);
        if (total == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.onStatisticsTotal(total);
    }

    public void requestHomeRecords(RequestPage page, Student student) {
        // The same RequestPage builds the query and is handed to subscribePage alongside it.
        Presenter.subscribePage(page, attendanceMessageSource.queryHomeRecords(page, student), view, view,
                data -> showHomeRecords(data));
    }

    public void requestSchoolRecords(RequestPage page, Student student) {
        Presenter.subscribePage(page, attendanceMessageSource.querySchoolRecords(page, student), view, view,
                data -> showSchoolRecords(data));
    }

    public void requestRateAttendance(ClassInformation info) {
        Presenter.subscribe(attendanceMessageSource.fetchStudentDiagram(info), view, view,
                data -> showRateAttendance(data));
    }

    /**
     * Class and the month of day select the records, and page picks the slice. The page also goes
     * to subscribePage.
     */
    public void requestRecordAttendance(RequestPage page, ClassInformation info, Calendar day) {
        Presenter.subscribePage(page, attendanceMessageSource.fetchMonthStatistics(page, info, day), view, view,
                data -> showRecordAttendancePage(data));
    }

    public void requestRecordAttendanceList(ClassInformation info) {
        Presenter.subscribe(attendanceMessageSource.fetchAbnormalStudents(info), view,
                view, data -> showRecordAttendanceList(data));
    }

    public void requestStatisticsTotal(ClassInformation info) {
        Presenter.subscribe(attendanceMessageSource.fetchTodayStatistics(info), view,
                view, data -> showStatisticsTotal(data));
    }
}
