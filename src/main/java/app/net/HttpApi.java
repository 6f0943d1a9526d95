/*
 * Sends JSON POST requests synchronously and maps each successful reply body to a SimpleResponses
 * object through fastjson. The URL is the base URL (the "school.server" system property or its
 * default) followed by the model and url parts. Each request carries the current user's token and
 * a fixed "os" header. A single shared instance is reached through getInstance, but each call to
 * execute creates its own OkHttpClient.
 */
package app.net;

import com.alibaba.fastjson.JSON;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.SimpleResponses;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpApi {

    public static HttpApi getInstance() {
        return HttpApiHolder.getInstance();
    }

    /**
     * This is a mutable public field, so reassigning it changes the body type of every later
     * buildPostRequest call.
     */
    public MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * The parts are joined with no separator, so the caller supplies the slashes: model "/user"
     * and url "/login" produce base + "/user/login".
     */
    public final String buildUrl(String model, String url) {
        // The system property "school.server" points the app at another server.
        return System.getProperty("school.server", "http://203.0.113.10:8190") + model + url;
    }

    public final Request buildPostRequest(String params, String model, String url) {
        RequestBody requestBody = RequestBody.create(JSON_TYPE, params);
        return buildRequest(requestBody, model, url);
    }

    public final Request buildRequest(RequestBody requestBody, String model, String url) {
        return new Request.Builder()
                .url(buildUrl(model, url))
                .addHeader("token", MyApplication.user.getToken())
                .addHeader("os", "Android")
                .post(requestBody)
                .build();
    }

    public static String getWebSocketUrl() {
        return System.getProperty("school.websocket", "ws://203.0.113.10:8300/ws");
    }

    /**
     * This call blocks the calling thread until the reply arrives, so it must run off the UI
     * thread.
     */
    public SimpleResponses requestSync(String params, String model, String url) {
        HttpApi service = getInstance();
        Request request = service.buildPostRequest(params, model, url);
        return execute(request, url);
    }

    public final SimpleResponses execute(Request request, String url) {
        Response response;
        SimpleResponses retVal = null;
        try {
            OkHttpClient okHttpClient = new OkHttpClient();

            Call call = okHttpClient.newCall(request);

            response = call.execute();
            boolean succeed = response.isSuccessful();
            if (succeed) {
                ResponseBody body = response.body();
                // ResponseBody.string() reads the whole body and closes it, so the success path
                // needs no explicit close.
                String data = body.string();
                retVal = JSON.parseObject(data, SimpleResponses.class);
            } else {
                response.close();

            }
        } catch (Exception e) {
        }
        // The result is null for a non-success status and for any exception, including network and
        // JSON parse failures.
        return retVal;
    }

    public SimpleResponses postBody(RequestBody requestBody, String model, String url) {
        HttpApi service = getInstance();

        Request request = service.buildRequest(requestBody, model, url);

        return execute(request, url);
    }

    public static class HttpApiHolder {

        /**
         * The instance is created eagerly when the holder class loads.
         */
        public static HttpApi instance = new HttpApi();

        public static HttpApi getInstance() {
            return instance;
        }
    }
}
