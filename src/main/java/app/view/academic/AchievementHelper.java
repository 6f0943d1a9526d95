/*
 * Static targets for AchievementView's default methods; each receives the calling view and its
 * payload, and every body is empty.
 */
package app.view.academic;

import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.achievement.Analyse;
import com.calmeren.school.entity.server.achievement.Report;

/**
 * No-op handlers for {@link AchievementView} callbacks.
 */
public final class AchievementHelper {

    public static void showAnalyse( AchievementView achievementView, Analyse analyse ) {
    }

    public static void showReport( AchievementView achievementView, Report report ) {
    }

    /**
     * The Page parameter is raw, so it accepts the Page<Exam> passed from showExamPage.
     */
    public static void showReportPage( AchievementView achievementView, Page reportPage ) {
    }

    public static void showReportDetail(AchievementView achievementView, Report report ) {
    }
}
