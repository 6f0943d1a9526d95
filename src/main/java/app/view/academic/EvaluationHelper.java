/*
 * Static targets for EvaluationListView's default methods, each taking the calling view and, for
 * two of them, a payload; all four bodies are empty.
 */
package app.view.academic;

import com.calmeren.school.entity.server.Evaluation;
import com.calmeren.school.entity.server.Page;

/**
 * No-op handlers for {@link EvaluationListView} callbacks.
 */
public final class EvaluationHelper {

    /**
     * The Page parameter is raw, so it accepts any Page, including Page<Evaluation>.
     */
    public static void showEvaluationPage(EvaluationListView evaluationListView,
                                          Page evaluationPage){
    }

    public static void showEvaluationItem(EvaluationListView evaluationListView,
                                          Evaluation evaluation){
    }

    public static void refreshEvaluations(EvaluationListView evaluationListView){
    }

    public static void clearEvaluations(EvaluationListView evaluationListView){
    }

}
