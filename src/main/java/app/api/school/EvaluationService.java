/*
 * Implements EvaluationApi by sending evaluation requests to "/school/evaluation/": delete, a
 * paged list per student, a parent's evaluation and a teacher's evaluation. Each public method
 * returns an Observable that runs its private request method on subscription. That method builds a
 * map, serializes it with the JsonUtils Gson, makes the blocking requestSync call and passes the
 * response, tagged with the action name, to handleResponse. Nothing is sent until subscription,
 * and each new subscription sends the request again.
 */
package app.api.school;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Evaluation;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.view.academic.EvaluationApi;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价相关的Service
 */
public class EvaluationService extends SchoolBaseService implements EvaluationApi {

    private void requestDeleteEvaluation(Evaluation evaluation, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        // Deletion is keyed only by id, so the evaluation must carry its server id.
        map.put("id", evaluation.getId());

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/evaluation/", "delete");
        handleResponse("delete", responses, emitter);
    }

    private void requestEvaluationPage(RequestPage requestPage, Student student, ObservableEmitter emitter) {
        Map<String, Object> map = toMap(requestPage);
        // Without a student, the request carries only the paging fields from toMap.
        if (student != null) {
            map.put("studentId", student.getId());
        }

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/evaluation/", "getPage");
        handleResponse("getPage", responses, emitter);
    }

    private void requestParentEvaluation(Evaluation evaluation, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", evaluation.getId());
        // The evaluation must hold a student, since getStudent().getId() is read without a check;
        // the record is addressed by both its own id and the student id.
        map.put("studentId", evaluation.getStudent().getId());
        map.put("parentEvaluation", evaluation.parentEvaluation);

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/evaluation/", "parentEvaluate");
        handleResponse("parentEvaluate", responses, emitter);
    }

    private void requestTeacherEvaluation(Evaluation evaluation, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        // Unlike the parent request, no evaluation id is sent here; the teacher's text is tied to
        // the semester plus the student id.
        map.put("semester", evaluation.semester);
        map.put("studentId", evaluation.getStudent().getId());
        map.put("teacherEvaluation", evaluation.teacherEvaluation);

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/evaluation/", "teacherEvaluate");
        handleResponse("teacherEvaluate", responses, emitter);
    }

    @Override
    public Observable<SimpleResponses> submitTeacherEvaluation(Evaluation evaluation) {
        return Observable.create(emitter -> requestTeacherEvaluation(evaluation, emitter));
    }

    @Override
    public Observable<SimpleResponses> deleteEvaluation(Evaluation evaluation) {
        return Observable.create(emitter -> requestDeleteEvaluation(evaluation, emitter));
    }

    @Override
    public Observable<SimpleResponses> loadStudentEvaluations(RequestPage requestPage, Student student) {
        return Observable.create(emitter -> requestEvaluationPage(requestPage, student, emitter));
    }

    @Override
    public Observable<SimpleResponses> submitParentEvaluation(Evaluation evaluation) {
        return Observable.create(emitter -> requestParentEvaluation(evaluation, emitter));
    }
}
