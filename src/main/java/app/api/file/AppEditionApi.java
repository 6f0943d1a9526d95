package app.api.file;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;
import app.ui.home.EditionApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件板块 - app版本号 Api
 */
public class AppEditionApi extends FileApiBase implements EditionApi {

    /**
     * fetchEdition only hands requestNewestEdition to Observable.c; the body, endpoint and handling all
     * live in that private method.
     */
    @Override
    public Observable<SimpleResponses> fetchEdition() {
        return Observable.create(this::requestNewestEdition);
    }

    /**
     * 请求获取最新app版本号
     *
     * @param emitter 请求发射器
     */
    private void requestNewestEdition(final ObservableEmitter emitter) {
        Map<String, Object> requestMap = new HashMap<>();
        // The type field is always the integer 1 here. A null reply from apiClient reaches onError
        // through handleResponse.
        requestMap.put("type", 1);
        SimpleResponses data = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(requestMap), "/data/appEdition/", "newestAppEdition");
        handleResponse("newestAppEdition", data, emitter);
    }
}
