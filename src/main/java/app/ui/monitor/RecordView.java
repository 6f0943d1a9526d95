/*
 * Record UI callbacks; every default method forwards its payload with this view to the
 * RecordHelper step of the same record kind, so an implementer overrides only what it shows
 * differently.
 */
package app.ui.monitor;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.server.HomeRecord;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.SchoolRecord;
import com.calmeren.school.entity.server.attendance.RateAttendance;
import com.calmeren.school.entity.server.attendance.RecordAttendance;
import com.calmeren.school.entity.server.attendance.StatisticsTotal;

import java.util.List;

/**
 * 显示记录
 */

public interface RecordView extends BaseView, ViewLifecycle, DialogCallback {

    /** 考勤率 */
    default void onRateAttendance(List<RateAttendance> list) {
        RecordHelper.showRateList(this, list);
    }

    /** 考勤记录 */
    default void onAttendancePage(Page<RecordAttendance> servers) {
        // A page of attendance records maps to showAttendancePage.
        RecordHelper.showAttendancePage(this, servers);
    }

    /** 在校记录 */
    default void onSchoolRecords(Page<SchoolRecord> servers) {
        // School records map to showSchoolPage.
        RecordHelper.showSchoolPage(this, servers);
    }

    /** 在家记录 */
    default void onHomeRecords(Page<HomeRecord> servers) {
        // Home records map to showHomePage.
        RecordHelper.showHomePage(this, servers);
    }

    /**
     * Unpaged attendance records, unlike onAttendancePage, go to showRecordList.
     */
    default void onRecordList(List<RecordAttendance> records) {
        RecordHelper.showRecordList(this, records);
    }

    /**
     * Totals are shown through showStatisticsTotal.
     */
    default void onStatisticsTotal(StatisticsTotal total) {
        RecordHelper.showStatisticsTotal(this, total);
    }
}
