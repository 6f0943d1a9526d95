package app.ui.monitor;

/**
 * 提醒帮助
 */

public final class ReminderHelper {

    /** 刷新提醒 */
    public static void refreshReminder(ReminderView reminderView) {
    }
}
