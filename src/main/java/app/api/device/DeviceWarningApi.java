/*
 * Fetches one page of device warning messages of a given type, filtered either by student or by
 * device. loadWarningPage defers the work through Observable.create, so the blocking requestSync
 * to "/device/deviceWarningMessage/" with action getPage happens only on subscription.
 */
package app.api.device;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;
import app.ui.monitor.PushApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Map;

/**
 * Warning-message page requests for the device module, reached through PushApi.loadWarningPage.
 */
public class DeviceWarningApi extends DeviceApiBase implements PushApi {

    /**
     * 请求 获取预警信息分页
     */
    private void requestWarningPage(RequestPage requestPage, PushMessage.Type warningType, Student student, String deviceId, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = toMap(requestPage);
        // warningType must be non-null; its value field is what goes into the request.
        params.put("warningType", warningType.value);

        // The student wins when both are given. deviceId is sent only when student is null, and
        // under the plain key "id" rather than a device-specific name.
        if (student != null) {
            params.put("stuId", student.getId());
        } else {
            params.put("id", deviceId);
        }

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/device/deviceWarningMessage/",
                "getPage");

        handleResponse("getPage", responses, emitter);
    }

    @Override
    public Observable<SimpleResponses> loadWarningPage(RequestPage requestPage, PushMessage.Type warningType, Student student, String deviceId) {
        return Observable.create(emitter -> requestWarningPage(requestPage, warningType, student, deviceId, emitter));
    }

}
