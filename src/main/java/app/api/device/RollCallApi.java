/*
 * Starts a class roll call and fetches its report. Both requests send the same body, holding only
 * the class id, to the communicate path and differ only in the method name. Replies go through
 * handleResponse, and the inherited device requests are available as well.
 */
package app.api.device;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * 班级点名 Api
 */
public class RollCallApi extends DeviceApi {


    public Observable<SimpleResponses> getRollCall(ClassInformation classInformation) {
        return Observable.create(emitter -> requestRollCall(classInformation, emitter));
    }

    private void requestRollCall(ClassInformation classInformation, ObservableEmitter emitter) {

        Map<String, Object> requestMap = new HashMap<>();
        // Only the class id is sent; a null ClassInformation makes getId throw, which
        // Observable.create turns into onError.
        requestMap.put("classId", classInformation.getId());
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/communicate/", "appClassRollCall");
        handleResponse("appClassRollCall", data, emitter);
    }

    public Observable<SimpleResponses> getRollCallReport(ClassInformation classInformation) {
        return Observable.create(emitter -> requestRollCallReport(classInformation, emitter));
    }


    private void requestRollCallReport(ClassInformation classInformation, ObservableEmitter emitter) {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("classId", classInformation.getId());
        // The body is the same as for the roll call itself, so the report is chosen purely by this
        // method name.
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/communicate/", "appGetClassRollCallReport");
        handleResponse("appGetClassRollCallReport", data, emitter);
    }


}
