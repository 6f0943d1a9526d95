/*
 * Asks the "/device/quartz/" endpoint to remove the scheduled job for one student and one warning
 * type. The blocking call is deferred through Observable.create, so nothing is sent until
 * subscription.
 */
package app.api.device;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;
import app.ui.monitor.NoticeApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * Scheduled-job deletion. NoticeApi.deleteJob is mapped here and sends the deleteJob action.
 */
public class QuartzJobApi extends DeviceApi implements NoticeApi {

    /**
     * 请求 删除定时任务
     */
    private void requestDeleteJob(Student student, PushMessage.Type warningType, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        // The key here is studentId, while the steps and warning requests send a student id as
        // stuId.
        params.put("studentId", student.getId());
        params.put("warningType", warningType.value);

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/device/quartz/",
                "deleteJob");
        handleResponse("deleteJob", responses, emitter);
    }


    @Override
    public Observable<SimpleResponses> deleteJob(Student student, PushMessage.Type warningType) {
        // Each subscription to the returned Observable sends a fresh deleteJob request.
        return Observable.create(emitter -> requestDeleteJob(student, warningType, emitter));
    }

}
