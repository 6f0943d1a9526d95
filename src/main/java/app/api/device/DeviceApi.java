/*
 * Holds the shared device requests: assigning a student, changing a device mode, weather lookup
 * and device info. The attendance, statistics, roll call and record classes extend it and inherit
 * them. Each private request builds a HashMap body, serializes it to JSON with the shared Gson,
 * calls httpApi.requestSync with a path and method name, and gives the reply to handleResponse,
 * which emits it or signals an error when it is null. Nothing is sent until the returned
 * Observable is subscribed.
 */
package app.api.device;

import com.baidu.mapapi.model.LatLng;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.Device;
import com.calmeren.school.entity.Home;
import com.calmeren.school.entity.School;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备模块 公用 api
 */
public class DeviceApi extends DeviceApiBase {

    /**
     * Each public method only passes a private request method to Observable.c. The private method builds
     * the body and calls handleResponse.
     */
    public Observable<SimpleResponses> assignStudent(Device device, Home homeLoc, School school, Student student) {
        return Observable.create(emitter -> requestAssignStudent(device, homeLoc, school, student, emitter));
    }

    private void requestAssignStudent(Device device, Home homeLoc, School school, Student student, ObservableEmitter emitter) {

        // Any null argument makes a getter throw here, and Observable.create passes that exception
        // to the subscriber as onError.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("deviceId", device.getId());
        requestMap.put("factorySign", device.getFactorySign());
        requestMap.put("homeLoc", homeLoc.getHomeLoc());//家庭位置
        requestMap.put("homeWifi", homeLoc.getMac());//家庭mac地址
        requestMap.put("schoolId", school.getId());//学校id
        // The student is identified by name and student number; no student id is sent.
        requestMap.put("studentName", student.getName());
        requestMap.put("studentNumber", student.getStudentNumber());
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/device/", "assignStudent");
        // No caller here uses the boolean that handleResponse returns.
        handleResponse("assignStudent", data, emitter);
    }

    public Observable<SimpleResponses> changeDeviceMode(Device targetDevice, Device.Mode mode) {
        return Observable.create(emitter -> requestChangeMode(targetDevice, mode, emitter));
    }

    private void requestChangeMode(Device targetDevice, Device.Mode mode, ObservableEmitter emitter) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("deviceId", targetDevice.getId());
        // The enum's value field is sent, not its name.
        requestMap.put("mode", mode.value);
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/device/", "changeDeviceMode");
        handleResponse("changeDeviceMode", data, emitter);
    }

    public Observable<SimpleResponses> getWeather(LatLng location) {
        return Observable.create(emitter -> requestWeather(location, emitter));
    }


    /**
     * 向服务器请求获取天气信息
     *
     * @param location 位置信息
     * @param emitter  异步请求发射器
     */
    private void requestWeather(LatLng location, ObservableEmitter emitter) {
        Map<String, Object> requestMap = new HashMap<>();
        // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9".
        requestMap.put("location", location.longitude + "," + location.latitude);
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/device/", "getWeather");
        handleResponse("getWeather", data, emitter);
    }


    public Observable<SimpleResponses> getDeviceInfo(Student student) {
        return Observable.create(emitter -> requestDeviceInfo(student, emitter));
    }

    private void requestDeviceInfo(Student student, ObservableEmitter emitter) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("studentId", student.getId());
        // The method name sent is queryStuDeviceInfo, which is also the tag handleResponse puts in
        // its error for a null reply.
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/device/", "queryStuDeviceInfo");
        handleResponse("queryStuDeviceInfo", data, emitter);
    }


}
