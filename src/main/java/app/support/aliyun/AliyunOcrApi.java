package app.support.aliyun;

import com.calmeren.school.entity.ali.SubjectOcr;
import com.google.gson.JsonObject;

import java.io.File;

import app.support.JsonUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * 阿里云试卷切题识别的客户端。服务地址是设置项：系统属性 "ocr.aliyun"。
 */
public class AliyunOcrApi {

    /**
     * Posts {"image": base64 of the picture at that path} and reads the answer (page width, height
     * and part_info); null when the file can't be read, the call fails or the answer is not JSON.
     */
    public static SubjectOcr recognize(String image) {
        try {
            JsonObject body = new JsonObject();
            try (BufferedSource source = Okio.buffer(Okio.source(new File(image)))) {
                body.addProperty("image", source.readByteString().base64());
            }
            Request request = new Request.Builder()
                    .url(System.getProperty("ocr.aliyun", "http://203.0.113.10:8400/api/predict/edu_cutpaper"))
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return response.isSuccessful() ? JsonUtils.getInstance().fromJson(response.body().string(), SubjectOcr.class) : null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
