/*
 * Runs two kinds of image recognition on a file path and drives the OcrView through each run. Both
 * methods call view.onStart2 first, then subscribe an anonymous Observer to an OcrService
 * observable. Each emitted result goes straight to the view. Whichever terminal event arrives,
 * error or completion, calls view.onStop2 so the started state is closed. On error a hint is also
 * shown built from the exception message and the retake tip read in the constructor.
 */
package com.calmeren.school.presenter.ocr;

import android.content.Context;

import app.view.ocr.OcrView;
import app.view.ocr.ToastNotifier;
import app.ocr.OcrService;

import com.calmeren.school.R;
import com.calmeren.school.entity.ali.SubjectOcr;
import com.calmeren.school.entity.baidu.ocr.WordResult;
import com.calmeren.school.presenter.Presenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class OcrPresenter extends Presenter<OcrView> implements ToastNotifier {
    public OcrService ocrModel = new OcrService();
    /**
     * Resolved once from the Context in the constructor, so later calls do not need a Context and
     * the text stays fixed for this presenter's lifetime.
     */
    public String retakeTip;

    public OcrPresenter(Context context, OcrView ocrView) {
        super(ocrView);
        retakeTip = context.getString(R.string.tips_face_again_photograph);
    }

    @Override
    public void recognizeWords(String imgPath) {
        // Must come before the subscription so onStop2 in onError or onComplete always has a
        // matching start.
        view.onStart2();
        subscribeObserver(ocrModel.baiduOcr(imgPath), new Observer<List<WordResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<WordResult> studentOcrList) {
                // Does not call onStop2; with several emissions each list reaches the view and the
                // stop waits for the terminal event.
                view.showWordResults(studentOcrList);
            }

            @Override
            public void onError(Throwable e) {
                view.onStop2();
                // Joins the exception message, a comma and the retake tip; a null message is
                // concatenated as the text null.
                view.showHint(e.getMessage() + "," + retakeTip);
            }

            @Override
            public void onComplete() {
                view.onStop2();
            }
        });
    }

    public void recognizeSubject(String imgPath) {
        // Same lifecycle as recognizeWords, but uses the aliyunOcr source and passes one
        // SubjectOcr per emission to showSubjectOcr.
        view.onStart2();
        subscribeObserver(ocrModel.aliyunOcr(imgPath), new Observer<SubjectOcr>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SubjectOcr subjectOcr) {
                view.showSubjectOcr(subjectOcr);
            }

            @Override
            public void onError(Throwable e) {
                view.onStop2();
                view.showHint(e.getMessage() + "," + retakeTip);
            }

            @Override
            public void onComplete() {
                view.onStop2();
            }
        });
    }
}
