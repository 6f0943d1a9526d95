/*
 * Requests monthly attendance statistics for a chosen month. Each public method defers a private
 * request until subscription, and that request sends only the month (plus a mode in one case) and
 * then passes the reply to handleResponse.
 */
package app.api.device;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.DateUtils;
import app.support.JsonUtils;
import app.ui.monitor.StatisticsMode;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 出勤统计 Api
 */
public class AttendanceRateApi extends DeviceApi {


    public Observable<SimpleResponses> getMonthAttendance(Calendar calendar, StatisticsMode mode) {
        return Observable.create(emitter -> requestMonthAttendance(calendar,mode, emitter));
    }

    private void requestMonthAttendance(Calendar choiceMonth, StatisticsMode type, ObservableEmitter emitter) {
        String pattern = "yyyy-MM";
        Map<String, Object> requestMap = new HashMap<>();
        // Only year and month survive the "yyyy-MM" format, so the day and time held by the
        // Calendar are ignored.
        requestMap.put("choiceMonth", DateUtils.format(choiceMonth.getTimeInMillis(), pattern));
        // The mode's value field is sent as "type", and this key is all that separates this body
        // from the one built in requestMonthAttendanceRate.
        requestMap.put("type", type.value);
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/attendanceRate/", "monthAttendance");
        handleResponse("monthAttendance", data, emitter);
    }

    public Observable<SimpleResponses> getMonthAttendanceRate(Calendar choiceMonth) {
        return Observable.create(emitter -> requestMonthAttendanceRate(choiceMonth, emitter));
    }


    private void requestMonthAttendanceRate(Calendar choiceMonth, ObservableEmitter emitter) {
        String pattern = "yyyy-MM";
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("choiceMonth", DateUtils.format(choiceMonth.getTimeInMillis(), pattern));
        // The body is the same as above without the type, sent under a different method name.
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/device/attendanceRate/", "monthAttendanceRate");
        handleResponse("monthAttendanceRate", data, emitter);
    }

}
