package app.api.device;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.DateUtils;
import app.support.JsonUtils;
import app.ui.monitor.ClassInfoApi;

import j.a.a.b.e_2;
import j.a.a.b.f_2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 学生出勤记录 Api
 */
public class StudentRecordApi extends DeviceApi implements ClassInfoApi {

    /**
     * Maps to getStudentHomeRecords; these interface names differ from the endpoint names below.
     */
    @Override
    public e_2<SimpleResponses> queryStudentRecords(RequestPage page, Student student) {
        return e_2.c(emitter -> requestHomeRecords(page, student, emitter));
    }

    /**
     * Maps to getStudentSchoolRecords.
     */
    @Override
    public e_2<SimpleResponses> queryStudentRequests(RequestPage page, Student student) {
        return e_2.c(emitter -> requestSchoolRecords(page, student, emitter));
    }

    /**
     * Maps to studentDiagramApp with classId as the only field.
     */
    @Override
    public e_2<SimpleResponses> fetchClassInfo(ClassInformation classInformation) {
        return e_2.c(emitter -> requestDiagram(classInformation, emitter));
    }

    /**
     * Maps to studentNoNormal with classId as the only field.
     */
    @Override
    public e_2<SimpleResponses> deleteClassInfo(ClassInformation classInformation) {
        return e_2.c(emitter -> requestNoNormal(classInformation, emitter));
    }

    /**
     * Maps to studentTodayApp with classId as the only field.
     */
    @Override
    public e_2<SimpleResponses> updateClassInfo(ClassInformation classInformation) {
        return e_2.c(emitter -> requestToday(classInformation, emitter));
    }

    /**
     * Maps to studentMonthStatisticsApp; the page fields, classId and the target month share one
     * body.
     */
    @Override
    public e_2<SimpleResponses> fetchCalendarPage(RequestPage page, ClassInformation classInformation, Calendar target) {
        return e_2.c(emitter -> requestMonthStatistics(page, classInformation, target, emitter));
    }

    private void requestHomeRecords(RequestPage page, Student student, f_2 emitter) {
        // The page fields come first. studentId is put afterwards and replaces any page field of
        // that name. Dates in page use the T pattern from toMap.
        Map<String, Object> requestMap = toMap(page);
        requestMap.put("studentId", student.getId());
        SimpleResponses data = MyApplication.apiClient.post(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceAttendanceMessage/", "getStudentHomeRecords");
        handleResponse("getStudentHomeRecords", data, emitter);
    }

    /**
     * Same body shape as requestHomeRecords; only the endpoint method differs.
     */
    private void requestSchoolRecords(RequestPage page, Student student, f_2 emitter) {
        Map<String, Object> requestMap = toMap(page);
        requestMap.put("studentId", student.getId());
        SimpleResponses data = MyApplication.apiClient.post(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceAttendanceMessage/", "getStudentSchoolRecords");
        handleResponse("getStudentSchoolRecords", data, emitter);
    }

    private void requestDiagram(ClassInformation classInformation, f_2 emitter) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("classId", classInformation.getId());
        SimpleResponses data = MyApplication.apiClient.post(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceAttendanceMessage/", "studentDiagramApp");
        handleResponse("studentDiagramApp", data, emitter);
    }

    private void requestNoNormal(ClassInformation classInformation, f_2 emitter) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("classId", classInformation.getId());
        SimpleResponses data = MyApplication.apiClient.post(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceAttendanceMessage/", "studentNoNormal");
        handleResponse("studentNoNormal", data, emitter);
    }

    private void requestToday(ClassInformation classInformation, f_2 emitter) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("classId", classInformation.getId());
        SimpleResponses data = MyApplication.apiClient.post(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceAttendanceMessage/", "studentTodayApp");
        handleResponse("studentTodayApp", data, emitter);
    }

    private void requestMonthStatistics(RequestPage page, ClassInformation classInformation, Calendar target, f_2 emitter) {
        String pattern = "yyyy-MM";
        Map<String, Object> requestMap = toMap(page);
        requestMap.put("classId", classInformation.getId());
        // target is cut to year and month through yyyy-MM, so the day and time never reach the
        // server.
        requestMap.put("choiceMonth", DateUtils.format2(target.getTimeInMillis(), pattern));
        SimpleResponses data = MyApplication.apiClient.post(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/deviceAttendanceMessage/", "studentMonthStatisticsApp");
        handleResponse("studentMonthStatisticsApp", data, emitter);
    }

}
