package app.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;
import ui.adapter.RequestTask;
import school.entity.enums.ErrorCode;

import io.reactivex.rxjava3.core.Emitter;

import java.util.List;
import java.util.Map;

/**
 * Api 统一接口
 */
public class ApiBase {

    /**
     * 返回 Map 类型数据 {@link Map}
     *
     * @param data 网络请求获得的 json 数据
     * @return 返回解析后的 Map
     */
    public static Map parseMap(String data) {
        // Any parse failure, including malformed JSON, yields null instead of an exception, so
        // callers must check the result. Gson also returns null for a null or empty string.
        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Map.class, new RequestTask())
                    .create();
            return gson.fromJson(data, Map.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 返回 Map 列表 类型数据 {@link List}
     *
     * @param data 网络请求获得的 json 数据
     * @return 返回解析后的 Map 列表
     */
    public static List<Map> parseMapList(String data) {
        // Returns null instead of throwing when parsing fails.
        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Map.class, new RequestTask())
                    .create();
            return (List) gson.fromJson(data, new TypeToken<List<Map>>(){}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 网络请求响应处理
     *
     * @param tag     所调用方法名称
     * @param data    服务器响应数据
     * @param emitter 请求发射器
     * @return 响应为空时返回 false，否则返回 true
     */
    public boolean handleResponse(String tag,
                                  SimpleResponses data,
                                  Emitter<SimpleResponses> emitter) {

        // Only a null response goes to onError and returns false; emitter.b and onComplete are not
        // called then.
        if (data == null) {
            emitter.onError(new Exception(tag));

            return false;
        } else {
            // A failed response still goes through emitter.b and onComplete, not onError, so
            // subscribers must check success themselves. A blank code and message are first filled
            // with UNKNOWN_ERROR values; TextUtils.isEmpty treats null and "" alike.
            if (!data.success()) {
                if (TextUtils.isEmpty(data.getCode())) {
                    data.setCode(ErrorCode.UNKNOWN_ERROR.getCode());
                }

                if (TextUtils.isEmpty(data.getMsg())) {
                    data.setMsg(ErrorCode.UNKNOWN_ERROR.getMsg());
                }
            }
        }
        emitter.onNext(data);
        emitter.onComplete();
        return true;
    }

    /**
     * 将对象转换为  Map
     *
     * @param object java object
     * @return 返回 Map<String, Object>
     */
    public Map<String, Object> toMap(Object object) {
        // The literal T separates date and time. AttendanceApi passes a space-separated pattern to
        // toMapWithFormat instead.
        String pattern = "yyyy-MM-dd'T'HH:mm:ss";
        return this.toMapWithFormat(object, pattern);
    }

    /**
     * 将对象转换为  Map，自定义时间格式
     *
     * @param object java object
     * @return 返回 Map<String, Object>
     */
    public Map<String, Object> toMapWithFormat(Object object, String pattern) {
        // Round-trips through JSON, so Date fields become strings in the given pattern. Gson drops
        // null fields by default, so those keys are absent from the map.
        Gson gson = new GsonBuilder().setDateFormat(pattern).create();
        String json = gson.toJson(object);
        return (Map) JsonUtils.getInstance().fromJsonType(json,
                new TypeToken<Map<String, Object>>() {
                }.getType());
    }
}
