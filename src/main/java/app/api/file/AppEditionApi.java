package app.api.file;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;
import app.ui.home.EditionApi;

import j.a.a.b.e_2;
import j.a.a.b.f_2;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件板块 - app版本号 Api
 */
public class AppEditionApi extends FileApiBase implements EditionApi {

    /**
     * fetchEdition only hands requestNewestEdition to e_2.c; the body, endpoint and handling all
     * live in that private method.
     */
    @Override
    public e_2<SimpleResponses> fetchEdition() {
        return e_2.c(this::requestNewestEdition);
    }

    /**
     * 请求获取最新app版本号
     *
     * @param emitter 请求发射器
     */
    private void requestNewestEdition(final f_2 emitter) {
        Map<String, Object> requestMap = new HashMap<>();
        // The type field is always the integer 1 here. A null reply from apiClient reaches onError
        // through handleResponse.
        requestMap.put("type", 1);
        SimpleResponses data = MyApplication.apiClient.post(JsonUtils.getInstance().getGson().toJson(requestMap), "/data/appEdition/", "newestAppEdition");
        handleResponse("newestAppEdition", data, emitter);
    }
}
