package app.api.device;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.DateUtils;
import app.support.JsonUtils;
import app.ui.monitor.StatisticsMode;

import j.a.a.b.e_2;
import j.a.a.b.f_2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 出勤统计 Api
 */
public class AttendanceRateApi extends DeviceApi {


    public e_2<SimpleResponses> getMonthAttendance(Calendar calendar, StatisticsMode mode) {
        return e_2.c(emitter -> requestMonthAttendance(calendar,mode, emitter));
    }

    private void requestMonthAttendance(Calendar choiceMonth, StatisticsMode type, f_2 emitter) {
        String pattern = "yyyy-MM";
        Map<String, Object> requestMap = new HashMap<>();
        // Formatted with yyyy-MM, so only the year and month of the Calendar are sent. For
        // example, any day in March goes out as month 03, and the day and time are dropped.
        requestMap.put("choiceMonth", DateUtils.format2(choiceMonth.getTimeInMillis(), pattern));
        // mode.value is sent as the type field.
        requestMap.put("type", type.value);
        SimpleResponses data = MyApplication.apiClient.post(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/attendanceRate/", "monthAttendance");
        handleResponse("monthAttendance", data, emitter);
    }

    /**
     * Same choiceMonth format as getMonthAttendance, but the body has no type field.
     */
    public e_2<SimpleResponses> getMonthAttendanceRate(Calendar choiceMonth) {
        return e_2.c(emitter -> requestMonthAttendanceRate(choiceMonth, emitter));
    }


    private void requestMonthAttendanceRate(Calendar choiceMonth, f_2 emitter) {
        String pattern = "yyyy-MM";
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("choiceMonth", DateUtils.format2(choiceMonth.getTimeInMillis(), pattern));
        SimpleResponses data = MyApplication.apiClient.post(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/attendanceRate/", "monthAttendanceRate");
        handleResponse("monthAttendanceRate", data, emitter);
    }

}
