/*
 * Serves the ClassInfoApi queries for attendance records: per-student home and school records,
 * class diagrams, abnormal students, today's figures and monthly statistics. Each overridden
 * method only defers a private request until subscription. That request builds a JSON body, posts
 * it to the attendance message path under its own method name and passes the reply to
 * handleResponse. Paged queries start from the RequestPage converted by toMap and add ids on top,
 * while class-only queries send just the class id.
 */
package app.api.device;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.DateUtils;
import app.support.JsonUtils;
import app.ui.monitor.ClassInfoApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 学生出勤记录 Api
 */
public class StudentRecordApi extends DeviceApi implements ClassInfoApi {

    /**
     * Maps to getStudentHomeRecords.
     */
    @Override
    public Observable<SimpleResponses> queryHomeRecords(RequestPage page, Student student) {
        return Observable.create(emitter -> requestHomeRecords(page, student, emitter));
    }

    @Override
    public Observable<SimpleResponses> querySchoolRecords(RequestPage page, Student student) {
        // This pairs with getStudentSchoolRecords, and the body is the same as for home records.
        return Observable.create(emitter -> requestSchoolRecords(page, student, emitter));
    }

    @Override
    public Observable<SimpleResponses> fetchStudentDiagram(ClassInformation classInformation) {
        // This pairs with studentDiagramApp and sends only the class id.
        return Observable.create(emitter -> requestDiagram(classInformation, emitter));
    }

    @Override
    public Observable<SimpleResponses> fetchAbnormalStudents(ClassInformation classInformation) {
        // This pairs with studentNoNormal.
        return Observable.create(emitter -> requestNoNormal(classInformation, emitter));
    }

    @Override
    public Observable<SimpleResponses> fetchTodayStatistics(ClassInformation classInformation) {
        // This pairs with studentTodayApp.
        return Observable.create(emitter -> requestToday(classInformation, emitter));
    }

    @Override
    public Observable<SimpleResponses> fetchMonthStatistics(RequestPage page, ClassInformation classInformation, Calendar target) {
        // Paging, class id and month are combined in one body.
        return Observable.create(emitter -> requestMonthStatistics(page, classInformation, target, emitter));
    }

    private void requestHomeRecords(RequestPage page, Student student, ObservableEmitter emitter) {
        // The page's fields come first, so the studentId put afterwards overrides any same-named
        // field from the page.
        Map<String, Object> requestMap = toMap(page);
        requestMap.put("studentId", student.getId());
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceAttendanceMessage/", "getStudentHomeRecords");
        handleResponse("getStudentHomeRecords", data, emitter);
    }

    private void requestSchoolRecords(RequestPage page, Student student, ObservableEmitter emitter) {
        // The body is identical to the home-records body, so only the method name decides which
        // records return.
        Map<String, Object> requestMap = toMap(page);
        requestMap.put("studentId", student.getId());
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceAttendanceMessage/", "getStudentSchoolRecords");
        handleResponse("getStudentSchoolRecords", data, emitter);
    }

    private void requestDiagram(ClassInformation classInformation, ObservableEmitter emitter) {
        Map<String, Object> requestMap = new HashMap<>();
        // Class-level queries send no paging fields, only the class id.
        requestMap.put("classId", classInformation.getId());
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceAttendanceMessage/", "studentDiagramApp");
        handleResponse("studentDiagramApp", data, emitter);
    }

    private void requestNoNormal(ClassInformation classInformation, ObservableEmitter emitter) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("classId", classInformation.getId());
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceAttendanceMessage/", "studentNoNormal");
        handleResponse("studentNoNormal", data, emitter);
    }

    /**
     * Today's statistics send no date; only the class id is in the body.
     */
    private void requestToday(ClassInformation classInformation, ObservableEmitter emitter) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("classId", classInformation.getId());
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceAttendanceMessage/", "studentTodayApp");
        handleResponse("studentTodayApp", data, emitter);
    }

    /**
     * Unlike the month requests in AttendanceRateApi, this one is paged and scoped to one class.
     */
    private void requestMonthStatistics(RequestPage page, ClassInformation classInformation, Calendar target, ObservableEmitter emitter) {
        String pattern = "yyyy-MM";
        Map<String, Object> requestMap = toMap(page);
        requestMap.put("classId", classInformation.getId());
        // The "yyyy-MM" format sends only the month; the day and time held by target are dropped.
        requestMap.put("choiceMonth", DateUtils.format(target.getTimeInMillis(), pattern));
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceAttendanceMessage/", "studentMonthStatisticsApp");
        handleResponse("studentMonthStatisticsApp", data, emitter);
    }

}
