/*
 * Step count UI whose default methods pass this view and the data to StepHelper.
 */
package app.ui.monitor;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.server.DaySteps;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.StepCounter;

/**
 * 显示某个人的步数
 */

public interface StepView extends BaseView, ViewLifecycle, DialogCallback {

    /** 显示某个人的所有步数 */
    default void showStepPage(Page<StepCounter> page) {
        // The page is handed to refreshStepPage, the refresh step, rather than a separate show
        // step.
        StepHelper.refreshStepPage(this, page);
    }

    /** 显示某个人某天的步数 */
    default void showDaySteps(DaySteps daySteps) {
        StepHelper.showDaySteps(this, daySteps);
    }
}
