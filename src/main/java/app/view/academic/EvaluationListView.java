/*
 * View contract for evaluation lists. Its four default methods pass this view, plus any page or
 * evaluation, to EvaluationHelper methods whose bodies are empty. Overriding a default is the only
 * way these calls show anything.
 */
package app.view.academic;

import com.calmeren.school.entity.server.Evaluation;
import com.calmeren.school.entity.server.Page;
import app.ui.base.BaseView;
import school.view.callback.ViewLifecycle;
import school.view.callback.DialogCallback;

public interface EvaluationListView
        extends BaseView, ViewLifecycle, DialogCallback {

    default void onEvaluationLoaded() {
        EvaluationHelper.refreshEvaluations(this);
    }

    default void showEvaluationList(Page<Evaluation> evaluationPage) {

        EvaluationHelper.showEvaluationPage(this, evaluationPage);

    }

    default void showEvaluation(Evaluation evaluation) {

        EvaluationHelper.showEvaluationItem(this, evaluation);

    }

    default void hideEvaluation() {

        EvaluationHelper.clearEvaluations(this);

    }

}
