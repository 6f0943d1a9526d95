/*
 * View contract for achievement data. Each of its four default methods passes this view and its
 * argument to a matching AchievementHelper method. Those helper methods have empty bodies, so an
 * implementation must override a default for it to show anything.
 */
package app.view.academic;

import com.calmeren.school.entity.server.Exam;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.achievement.Analyse;
import com.calmeren.school.entity.server.achievement.Report;
import app.ui.base.BaseView;
import school.view.callback.ViewLifecycle;
import school.view.callback.DialogCallback;

public interface AchievementView
        extends BaseView, ViewLifecycle, DialogCallback {

    default void showReportSummary(Report report) {

        AchievementHelper.showReport(this, report);

    }

    default void showExamPage(Page<Exam> examPage) {

        AchievementHelper.showReportPage(this, examPage);

    }

    default void showReportItem(Report report) {

        AchievementHelper.showReportDetail(this, report);

    }

    default void showAnalyseItem(Analyse analyse) {

        AchievementHelper.showAnalyse(this, analyse);

    }

}
