/*
 * Runs text recognition through Baidu or Aliyun OCR and exposes each as an Observable that either
 * emits one result and completes or signals an error. Unlike the school services, these do not use
 * handleResponse; checks on the returned object choose between onNext and onError.
 */
package app.ocr;

import com.calmeren.school.entity.ali.SubjectOcr;
import com.calmeren.school.entity.baidu.Result;
import com.calmeren.school.entity.baidu.ocr.WordResult;

import app.api.ApiBase;
import app.support.aliyun.AliyunOcrApi;
import app.support.baidu.BaiduOcrApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class OcrService extends ApiBase {

    public Observable<List<WordResult>> baiduOcr(String image) {
        return Observable.create(emitter -> {
            Result<List<WordResult>> result = BaiduOcrApi.parseResult(BaiduOcrApi.requestOcr(image));
            if (result == null) {
                emitter.onError(new Exception("baidu ocr error"));
                return;
            }
            // A non-null result can still carry a non-zero error_code; its error_msg becomes the
            // exception message.
            if (result.error_code != 0) {
                emitter.onError(new Exception(result.error_msg));
                return;
            }
            emitter.onNext(result.result);
            emitter.onComplete();
        });
    }

    public Observable<SubjectOcr> aliyunOcr(String image) {
        return Observable.create(emitter -> {
            SubjectOcr subjectOcr = AliyunOcrApi.recognize(image);
            // An empty recognition counts as a failure, the same as a null one.
            if (subjectOcr == null || subjectOcr.isEmpty()) {
                emitter.onError(new Exception("阿里云 ocr error"));
                return;
            }
            emitter.onNext(subjectOcr);
            emitter.onComplete();
        });
    }
}
