/*
 * Static display steps for RecordView, split by record kind: attendance, school and home results
 * arrive as a Page, while record lists, rates and totals arrive as plain objects.
 */
package app.ui.monitor;

import com.calmeren.school.entity.server.HomeRecord;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.SchoolRecord;
import com.calmeren.school.entity.server.attendance.RateAttendance;
import com.calmeren.school.entity.server.attendance.RecordAttendance;
import com.calmeren.school.entity.server.attendance.StatisticsTotal;

import java.util.List;

/**
 * 记录帮助类
 */

public final class RecordHelper {

    /**
     * Called from RecordView.onAttendancePage.
     */
    public static void showAttendancePage(RecordView recordView, Page<RecordAttendance> page) {
    }

    public static void showSchoolPage(RecordView recordView, Page<SchoolRecord> page) {
    }

    public static void showHomePage(RecordView recordView, Page<HomeRecord> page) {
    }

    /**
     * Called from RecordView.onRecordList with a plain list rather than a page.
     */
    public static void showRecordList(RecordView recordView, List<RecordAttendance> records) {
    }

    public static void showRateList(RecordView recordView, List<RateAttendance> rates) {
    }

    public static void showStatisticsTotal(RecordView recordView, StatisticsTotal total) {
    }
}
