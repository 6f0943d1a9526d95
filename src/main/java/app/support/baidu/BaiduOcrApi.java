package app.support.baidu;

import com.calmeren.school.entity.baidu.Result;
import com.calmeren.school.entity.baidu.ocr.WordResult;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

import app.support.JsonUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * 百度通用文字识别（含位置信息）的客户端。服务地址是设置项：系统属性 "ocr.baidu"。
 */
public class BaiduOcrApi {

    /**
     * Posts the picture at that path, base64-encoded in the form field "image", and returns the
     * service's JSON answer; null when the file can't be read or the call fails.
     */
    public static String requestOcr(String image) {
        try (BufferedSource source = Okio.buffer(Okio.source(new File(image)))) {
            String base64 = source.readByteString().base64();
            Request request = new Request.Builder()
                    .url(System.getProperty("ocr.baidu", "http://203.0.113.10:8400/rest/2.0/ocr/v1/general"))
                    .post(new FormBody.Builder().add("image", base64).build())
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return response.isSuccessful() ? response.body().string() : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The answer as {words_result: [{words, location}]} or {error_code, error_msg}; null when it is
     * missing or not JSON.
     */
    public static Result<List<WordResult>> parseResult(String json) {
        return JsonUtils.getInstance().fromJsonType(json, new TypeToken<Result<List<WordResult>>>() {
        }.getType());
    }
}
