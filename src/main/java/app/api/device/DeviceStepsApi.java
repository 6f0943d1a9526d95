/*
 * Issues step-count requests for one student: a paged step history, and the student's step rank
 * among their class. Each public method wraps a private worker in Observable.create, so the
 * blocking requestSync call to "/device/deviceSteps/" runs only when the Observable is subscribed,
 * and on the subscribing thread. The response is then handed to handleResponse with the same
 * action name that was sent.
 */
package app.api.device;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;
import app.ui.monitor.SignType;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class DeviceStepsApi extends DeviceApiBase {

    /**
     * 请求 获取步数分页
     */
    private void requestSteps(RequestPage requestPage, Student student, SignType sign, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = toMap(requestPage);
        params.put("stuId", student.getId());
        // SIGN_DAY sends no sign at all, so the body carries only the page fields and stuId; any
        // other value adds sign.value. A null sign throws here, and Observable.create turns that
        // into onError.
        if (sign != SignType.SIGN_DAY)
            params.put("sign", sign.value);

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/device/deviceSteps/",
                "getPage");
        handleResponse("getPage", responses, emitter);
    }

    /**
     * 请求 根据班级 排序步数
     */
    private void requestStudentStepsRank(Student student, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", student.getId());
        // The student's class must be set, or getClazz().getId() throws before any request is
        // sent.
        params.put("classId", student.getClazz().getId());

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/device/deviceSteps/",
                "getStudentStepsRank");
        handleResponse("getStudentStepsRank", responses, emitter);
    }


    public Observable<SimpleResponses> getSteps(Student student, RequestPage requestPage, SignType sign) {
        return Observable.create(emitter -> requestSteps(requestPage, student, sign, emitter));
    }

    public Observable<SimpleResponses> getStudentStepsRank(Student student) {
        return Observable.create(emitter -> requestStudentStepsRank(student, emitter));
    }
}
