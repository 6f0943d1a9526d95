/*
 * Queries one student's attendance within a time frame: the public method defers a private request
 * until subscription, and that request serializes the time frame, adds the student id and passes
 * the server's reply to handleResponse.
 */
package app.api.device;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Map;

/**
 * 学生考勤查询 Api
 */
public class AttendanceApi extends DeviceApi implements app.ui.monitor.AttendanceApi {

    @Override
    public Observable<SimpleResponses> queryAttendance(Student student, TimeFrame timeFrame) {
        // The lambda swaps the argument order to match requestStudentAttendance, which takes the
        // time frame first.
        return Observable.create(emitter -> requestStudentAttendance(timeFrame, student, emitter));
    }

    private void requestStudentAttendance(TimeFrame timeFrame, Student student, ObservableEmitter emitter) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // Dates here use a space between date and time, not the 'T' pattern that toMap applies.
        Map<String, Object> requestMap = toMapWithFormat(timeFrame, pattern);
        requestMap.put("studentId", student.getId());
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/attendance/", "queryStudentAttendance");
        handleResponse("queryStudentAttendance", data, emitter);
    }
}
