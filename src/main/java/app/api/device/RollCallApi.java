package app.api.device;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;

import j.a.a.b.e_2;
import j.a.a.b.f_2;

import java.util.HashMap;
import java.util.Map;

/**
 * 班级点名 Api
 */
public class RollCallApi extends DeviceApi {


    /**
     * classInformation is read only when the request method runs, so a null argument fails there,
     * not in this call.
     */
    public e_2<SimpleResponses> getRollCall(ClassInformation classInformation) {
        return e_2.c(emitter -> requestRollCall(classInformation, emitter));
    }

    /**
     * Both roll call requests post only classId to /device/communicate/ and differ only in the
     * method name, appClassRollCall here.
     */
    private void requestRollCall(ClassInformation classInformation, f_2 emitter) {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("classId", classInformation.getId());
        SimpleResponses data = MyApplication.apiClient.post(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/communicate/", "appClassRollCall");
        handleResponse("appClassRollCall", data, emitter);
    }

    public e_2<SimpleResponses> getRollCallReport(ClassInformation classInformation) {
        return e_2.c(emitter -> requestRollCallReport(classInformation, emitter));
    }


    /**
     * Same body as requestRollCall; only the endpoint method appGetClassRollCallReport differs.
     */
    private void requestRollCallReport(ClassInformation classInformation, f_2 emitter) {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("classId", classInformation.getId());
        SimpleResponses data = MyApplication.apiClient.post(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/communicate/", "appGetClassRollCallReport");
        handleResponse("appGetClassRollCallReport", data, emitter);
    }


}
