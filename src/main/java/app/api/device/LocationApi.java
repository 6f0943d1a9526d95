/*
 * Fetches a student's latest position and a student's track over a time frame. The latest-location
 * reply is rewritten before handleResponse so that its deviceLocation list becomes a single
 * object. The track request sends the time frame serialized by toMap, with the student id added.
 */
package app.api.device;

import com.google.gson.Gson;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.SimpleResponses;

import app.api.ApiBase;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备定位 Api
 */
public class LocationApi extends DeviceApiBase {


    public Observable<SimpleResponses> getLatestLocation(Student student) {
        return Observable.create(emitter -> requestLatestLocation(student, emitter));
    }

    private void requestLatestLocation(Student student, ObservableEmitter emitter) {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("studentId", student.getId());
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceLocation/", "getStuLatestLocation");
        try {
            // Any failure here is swallowed and the payload stays as received: a null reply, an
            // unparsable payload, a missing key, or an empty list where get(0) throws. A null
            // reply then becomes an error in handleResponse.
            Map map = ApiBase.parseMap(data.getData());
            List deviceLocation = (List) map.get("deviceLocation");
            // 只保留最新的一条定位
            map.put("deviceLocation", (Map) deviceLocation.get(0));
            Gson gson = new Gson();
            // Other keys of the payload are kept; only deviceLocation changes shape.
            data.setData(gson.toJson(map));
        } catch (Exception e) {
        }
        handleResponse("getStuLatestLocation", data, emitter);
    }

    public Observable<SimpleResponses> getStudentTrack(Student student, TimeFrame timeFrame) {
        return Observable.create(emitter -> requestStudentTrack(timeFrame, student, emitter));
    }


    private void requestStudentTrack(TimeFrame timeFrame, Student student, ObservableEmitter emitter) {

        // toMap uses the 'T' date pattern, unlike the space-separated pattern in AttendanceApi.
        Map<String, Object> requestMap = toMap(timeFrame);
        requestMap.put("studentId", student.getId());
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceLocation/", "getStudentTrack");
        handleResponse("getStudentTrack", data, emitter);
    }
}
