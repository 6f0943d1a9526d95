/*
 * Roll call UI: implementers must show the roll call result themselves, while the start callback
 * defaults to a refresh via RollCallHelper.
 */
package app.ui.monitor;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.server.roll_call.ClassRollCallResult;

/**
 * 显示签到结果
 */

public interface RollCallView extends BaseView, DialogCallback, ViewLifecycle {

    /**
     * 显示签到结果
     */
    void showRollCallResult(ClassRollCallResult callResult);

    /**
     * 点名已开始
     */
    default void onRollCallStarted() {
        RollCallHelper.refreshRollCall(this);
    }
}
