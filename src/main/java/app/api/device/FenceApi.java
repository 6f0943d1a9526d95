/*
 * Creates, deletes, lists and updates electronic fences. Add and update turn the Fence object into
 * a map with toMap, so its dates use the 'T' pattern, and then add extra keys. Delete and the list
 * queries build small maps by hand. Both list queries call adaptFenceData before handleResponse,
 * so subscribers receive only the deviceFences array as the payload instead of the whole object.
 */
package app.api.device;

import com.google.gson.Gson;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.Fence;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.SimpleResponses;

import app.api.ApiBase;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子围栏 Api
 */
public class FenceApi extends DeviceApiBase {


    public Observable<SimpleResponses> batchAdd(String classId, Fence fence) {
        return Observable.create(emitter -> requestBatchAdd(classId, fence, emitter));
    }

    private void requestBatchAdd(String classId,Fence fence, ObservableEmitter emitter) {

        // The server takes a list of targets, and this call always sends exactly one class id in
        // it.
        List<String> fenceObject = new ArrayList<>();
        fenceObject.add(classId);
        Map<String, Object> fenceMap = toMap(fence);
        // This is put after toMap, so it replaces any fenceObject field the Fence itself
        // serialized.
        fenceMap.put("fenceObject", fenceObject);
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(fenceMap), "/device/deviceFence/", "batchAdd");
        handleResponse("batchAdd", data, emitter);
    }


    public Observable<SimpleResponses> batchDelete(String fenceId) {
        return Observable.create(emitter -> requestBatchDelete(fenceId, emitter));
    }

    private void requestBatchDelete(String fenceId, ObservableEmitter emitter) {


        // As with add, a single id is wrapped in a one-element list.
        List<String> deviceFenceIds = new ArrayList<>();
        deviceFenceIds.add(fenceId);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("deviceFenceIds", deviceFenceIds);
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceFence/", "batchDelete");
        handleResponse("batchDelete", data, emitter);
    }


    public Observable<SimpleResponses> getClassFences(ClassInformation classInformation) {
        return Observable.create(emitter -> requestClassFences(classInformation, emitter));
    }

    private void requestClassFences(ClassInformation classInformation, ObservableEmitter emitter) {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("classId", classInformation.getId());
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceFence/", "getClassFences");
        // This runs before handleResponse and regardless of the success flag, so failure replies
        // are reshaped too when their payload parses.
        adaptFenceData(data);
        handleResponse("getClassFences", data, emitter);
    }


    public Observable<SimpleResponses> getStudentFences(Student student) {
        return Observable.create(emitter -> requestStudentFences(student, emitter));
    }

    private void requestStudentFences(Student student, ObservableEmitter emitter) {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("studentId", student.getId());
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceFence/", "getStudentFences");
        // This is the same reshaping as for class fences.
        adaptFenceData(data);
        handleResponse("getStudentFences", data, emitter);
    }

    /**
     * 将响应数据替换为其中的 deviceFences 列表
     *
     * @param data 服务器响应数据
     */
    public final void adaptFenceData(final SimpleResponses data) {
        try {
            // A null data object, an unparsable payload or a non-list value makes this throw, and
            // the empty catch then leaves the payload unchanged. If the key is simply absent,
            // deviceFences is null and Gson writes the text null as the new payload.
            Map map = ApiBase.parseMap(data.getData());
            List deviceFences = (List) map.get("deviceFences");
            Gson gson = new Gson();
            data.setData(gson.toJson(deviceFences));
        } catch (Exception e) {
        }
    }

    public Observable<SimpleResponses> updateFence(Fence fence) {
        return Observable.create(emitter -> requestUpdateFence(fence, emitter));
    }

    private void requestUpdateFence(Fence fence, ObservableEmitter emitter) {

        Map<String, Object> fenceMap = toMap(fence);
        // The range is also sent as afterFenceRange, alongside whatever toMap produced from the
        // Fence.
        fenceMap.put("afterFenceRange", fence.getFenceRange());
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(fenceMap), "/device/deviceFence/", "updateFence");
        handleResponse("updateFence", data, emitter);
    }
}
