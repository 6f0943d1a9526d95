package app.ui.monitor;

import com.calmeren.school.entity.server.DaySteps;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.StepCounter;

/**
 * 有关步数的帮助类
 */

public final class StepHelper {

    /** 刷新步数 */
    public static void refreshStepPage(StepView stepView, Page<StepCounter> stepCounters) {
    }

    /** 显示某个人某天的步数 */
    public static void showDaySteps(StepView stepView, DaySteps daySteps) {
    }
}
