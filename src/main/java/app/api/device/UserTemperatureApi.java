/*
 * Wraps two requests to the "/device/iclock/" endpoint: a paged list of a person's temperature
 * records, and an image URL upload for a person. Each is deferred through Observable.create until
 * subscription. The temperature response is rewritten before handleResponse sees it, so
 * subscribers get pageItems whose temperatureTime values have been reformatted.
 */
package app.api.device;

import com.google.gson.Gson;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.api.ApiBase;
import app.support.DateUtils;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserTemperatureApi extends DeviceApiBase {

    /**
     * 请求 获取人员体温分页
     */
    private void requestUserTemperature(RequestPage requestPage, People people, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = toMap(requestPage);
        params.put("userId", people.getId());

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/device/iclock/",
                "findUserTemperatureNot");

        // Best effort: the data string is parsed, and each pageItems entry's temperatureTime is
        // passed through DateUtils.reformatDate with the two patterns. The whole map is then
        // re-serialized with a default Gson. If anything throws, such as unparsable data, a
        // missing pageItems list or a non-string time, setData is never reached and the original
        // response passes through unchanged.
        try {
            Map<String,Object> map = ApiBase.parseMap(responses.getData());
            List<Map<String,Object>> list = (List<Map<String, Object>>) map.get("pageItems");
            for (Map<String,Object> i: list) {
                i.put("temperatureTime", DateUtils.reformatDate((String) i.get("temperatureTime"),
                        "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd'T'HH:mm:ss"));
            }
            responses.setData(new Gson().toJson(map));
        } catch (Exception e) {
        }

        handleResponse("findUserTemperatureNot", responses, emitter);
    }

    /**
     * 请求 上传人员照片
     */
    private void requestUploadImage(People people, String url, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        // Any People that is not a Student is sent as teacherId.
        if (people instanceof Student)
            params.put("studentId", people.getId());
        else
            params.put("teacherId", people.getId());
        params.put("url", url);

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/device/iclock/",
                "uploadImg");
        handleResponse("uploadImg", responses, emitter);
    }

    public Observable<SimpleResponses> getUserTemperature(People people, RequestPage requestPage) {
        return Observable.create(emitter -> requestUserTemperature(requestPage, people, emitter));
    }

    public Observable<SimpleResponses> uploadImage(People people, String url) {
        return Observable.create(emitter -> requestUploadImage(people, url, emitter));
    }
}
