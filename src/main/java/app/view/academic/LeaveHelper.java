/*
 * Static targets for LeaveRecordView's default methods; two take a Leave, one a raw Page, two only
 * the view, and all bodies are empty.
 */
package app.view.academic;

import com.calmeren.school.entity.server.Leave;
import com.calmeren.school.entity.server.Page;

/**
 * No-op handlers for {@link LeaveRecordView} callbacks.
 */
public final class LeaveHelper {

    /**
     * The Page parameter is raw, so it accepts Page<Leave>.
     */
    public static void showLeavePage(LeaveRecordView leaveRecordView, Page leave) {
    }

    public static void refreshLeaves(LeaveRecordView leaveRecordView) {
    }

    public static void hideLeaves(LeaveRecordView leaveRecordView) {
    }

    public static void showLeaveEdit(LeaveRecordView leaveRecordView, Leave leave) {
    }

    public static void showLeave(LeaveRecordView leaveRecordView, Leave leave) {
    }

}
