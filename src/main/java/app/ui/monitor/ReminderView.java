/*
 * Reminder UI; a change of reminder type triggers a refresh through ReminderHelper with this view.
 */
package app.ui.monitor;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

/**
 * 提醒显示界面
 */

public interface ReminderView extends BaseView, DialogCallback, ViewLifecycle {

    /** 提醒类型被更改 */
    default void onReminderChanged() {
        ReminderHelper.refreshReminder(this);
    }
}
