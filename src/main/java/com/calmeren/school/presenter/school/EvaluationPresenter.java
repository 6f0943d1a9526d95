/*
 * Sends evaluation actions to EvaluationService and reports each outcome to the
 * EvaluationListView. Each action method gets an Observable from the EvaluationApi model and
 * subscribes it with a lambda to one handler. The student list uses subscribePage with the
 * RequestPage. Only the list handler parses JSON. The others ignore the body and run fixed view
 * calls, and teacher submission shows the Evaluation the caller passed in.
 */
package com.calmeren.school.presenter.school;

import com.calmeren.school.entity.server.SimpleResponses;

import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Evaluation;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.Presenter;

import app.view.academic.EvaluationApi;
import app.view.academic.EvaluationListView;
import app.view.academic.EvaluationView;
import app.api.school.EvaluationService;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;

/**
 * Implements EvaluationView, so callers drive the teacher's submit, delete, list and the parent's
 * submit through this presenter, and each result goes to the EvaluationListView.
 */
public class EvaluationPresenter extends Presenter<EvaluationListView> implements EvaluationView {
    public EvaluationApi evaluationModel;

    public EvaluationPresenter(EvaluationListView evaluationListView) {
        super(evaluationListView);
        // The field is typed as EvaluationApi, and the constructor fills it with the concrete
        // service.
        evaluationModel = new EvaluationService();
    }

    @Override
    public void onEvaluationSubmitted(Evaluation evaluation) {
        Observable<SimpleResponses> asyncTask = evaluationModel.submitTeacherEvaluation(evaluation);
        // The lambda captures the evaluation argument, so the handler can show the caller's object
        // without reading the response.
        subscribe(asyncTask, view, view, json -> displayEvaluation(evaluation, json));
    }

    @Override
    public void onEvaluationDeleted(Evaluation evaluation) {
        Observable<SimpleResponses> asyncTask = evaluationModel.deleteEvaluation(evaluation);
        // On success after a delete, the view receives onEvaluationLoaded rather than a
        // delete-specific call.
        subscribe(asyncTask, view, view, json -> finishEvaluation(json));
    }

    @Override
    public void showStudentEvaluations(RequestPage page, Student student) {
        Observable<SimpleResponses> asyncTask = evaluationModel.loadStudentEvaluations(page, student);
        // Paged like the other list loads; the page object goes to subscribePage first.
        subscribePage(page, asyncTask, view, view, json -> parseEvaluationPage(json));
    }

    @Override
    public void onParentEvaluationSubmitted(Evaluation evaluation) {
        Observable<SimpleResponses> asyncTask = evaluationModel.submitParentEvaluation(evaluation);
        subscribe(asyncTask, view, view, json -> notifySaved(json));
    }

    private void displayEvaluation(Evaluation evaluation, String json) {
        // The json argument is unused; the view gets the local Evaluation as it was submitted, so
        // any fields the server filled in are not shown here.
        view.showEvaluation(evaluation);
    }

    private void finishEvaluation(String json) {
        // Ignores the body; success alone triggers the view callback.
        view.onEvaluationLoaded();
    }

    private void parseEvaluationPage(String json) {
        // A TypeToken with Page<Evaluation> keeps the element type so list entries parse as
        // Evaluation.
        Page<Evaluation> evaluationPage = JsonUtils.getInstance().fromJsonType(json, new TypeToken<Page<Evaluation>>() {
        }.getType());
        if (evaluationPage != null) {
            view.showEvaluationList(evaluationPage);
        } else {
            view.showCount(R.string.hint_no_data);
        }
    }

    /**
     * The body is ignored; any successful parent evaluation response hides the evaluation.
     */
    private void notifySaved(String json) {
        view.hideEvaluation();
    }
}
