/*
 * Fetches the class schedule table: getClassSchedule wraps requestClassSchedule in an Observable,
 * so each subscription makes one blocking request, passes each returned entry through
 * ClassInformation.adaptiveServer and hands the response to handleResponse.
 */
package app.api.school;

import com.google.gson.Gson;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程表相关服务
 */
public class ClassScheduleService extends SchoolBaseService {

    private void requestClassSchedule(ObservableEmitter emitter) {
        // The map stays empty, so the request body is just "{}" and the call carries no filters.
        Map<String, Object> map = new HashMap<>();
        SimpleResponses responses = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(map),
                "/school/class/", "getClassScheduleTable");
        try {
            List<Map> maps = parseMapList(responses.getData());
            for (Map m : maps) {
                ClassInformation.adaptiveServer(m);
            }

            // Reached only when every entry was adapted; adaptiveServer's return value is ignored,
            // so its changes must land on the maps themselves, which are re-serialized here.
            responses.setData(new Gson().toJson(maps));
        } catch (Exception e) {
            // 适配失败时保留服务器原始数据
        }
        handleResponse("getClassScheduleTable", responses, emitter);
    }

    public Observable<SimpleResponses> getClassSchedule() {
        return Observable.create(this::requestClassSchedule);
    }
}
