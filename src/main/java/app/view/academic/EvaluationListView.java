package app.view.academic;

import com.calmeren.school.entity.server.Evaluation;
import com.calmeren.school.entity.server.Page;
import app.ui.base.BaseView;
import school.view.callback.ViewLifecycle;
import school.view.callback.DialogCallback;

public interface EvaluationListView
        extends BaseView, ViewLifecycle, DialogCallback {

    /**
     * Takes no arguments, unlike showEvaluationList, which receives the loaded page.
     */
    void onEvaluationLoaded();

    void showEvaluationList(Page<Evaluation> evaluationPage);

    void showEvaluation(Evaluation evaluation);

    void hideEvaluation();

}
