package app.api.device;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;

import j.a.a.b.e_2;
import j.a.a.b.f_2;

import java.util.Map;

/**
 * 学生考勤查询 Api
 */
public class AttendanceApi extends DeviceApi implements app.ui.monitor.AttendanceApi {

    @Override
    public e_2<SimpleResponses> queryAttendance(Student student, TimeFrame timeFrame) {
        return e_2.c(emitter -> requestStudentAttendance(timeFrame, student, emitter));
    }

    private void requestStudentAttendance(TimeFrame timeFrame, Student student, f_2 emitter) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // Dates in timeFrame are sent with a space between date and time, not the T used by toMap.
        // studentId is put afterwards and replaces any studentId field taken from timeFrame.
        Map<String, Object> requestMap = toMapWithFormat(timeFrame, pattern);
        requestMap.put("studentId", student.getId());
        SimpleResponses data = MyApplication.apiClient.post(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/attendance/", "queryStudentAttendance");
        handleResponse("queryStudentAttendance", data, emitter);
    }
}
