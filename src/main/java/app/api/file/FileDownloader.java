/*
 * Downloads a URL to a local file and reports progress as whole percentages. It talks to OkHttp
 * directly: the Observable's subscribe step only enqueues an asynchronous call. OkHttp's callback
 * then streams the body to the file and emits progress, completion or an error.
 */
package app.api.file;

import app.ui.home.CountApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader implements CountApi {

    @Override
    public Observable<Integer> downloadFile(String url, String path) {
        return Observable.create(emitter -> streamToFile(url, path, emitter));
    }

    /**
     * 下载服务器文件的文件流，并保存为本地文件
     *
     * @param url     服务器文件Url
     * @param path    本地文件保存路径
     * @param emitter 请求发射器，发送下载进度百分比
     */
    private void streamToFile(String url, String path, final ObservableEmitter emitter) {
        Request request = new Request.Builder().url(url).build();
        // A new client is built for each download, and enqueue returns at once, so events arrive
        // later from OkHttp's callback.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                emitter.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // The stream is opened before this check, so the finally block still closes it
                    // on a failed status; the error message carries the status code, e.g. "HTTP
                    // 404".
                    if (!response.isSuccessful()) {
                        emitter.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    long total = response.body().contentLength();
                    File file = new File(path);
                    // Opening the output stream truncates any existing file at path.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is emitted only when the length is known; contentLength reports
                        // -1 when it is unknown, and then only completion is sent. For 2048 of
                        // 10000 bytes, 2048/10000*100 = 20.48, and the cast yields 20. The same
                        // percentage may repeat across chunks.
                        if (total > 0)
                            emitter.onNext((int) (sum * 1.0f / total * 100));
                    }
                    fos.flush();
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
}
