/*
 * Runs text recognition on an image path and reports back to the view. recognize shows the loading
 * indicator, then subscribes to ocrApi.requestOcr. The result list is passed unchanged to
 * view.onOcrResult, and completion hides the indicator. On failure the indicator is hidden and the
 * error text is shown joined to tipMessage by a comma.
 */
package com.calmeren.school.presenter.baidu;

import android.content.Context;

import com.calmeren.school.R;
import com.calmeren.school.entity.baidu.ocr.WordResult;
import com.calmeren.school.presenter.Presenter;

import app.school.common.contract.ocr.OcrPresenterContract;
import app.school.common.contract.ocr.OcrViewContract;

import app.school.common.api.ocr.OcrApi;

import j.a.a.b.i_2;
import j.a.a.c.c_2;

import java.util.List;

/**
 * OCR表示层
 */
public class OcrPresenter extends Presenter<OcrViewContract> implements OcrPresenterContract {
    /*Ocr Api*/
    public OcrApi ocrApi = new OcrApi();
    /**
     * 提示消息
     */
    public String tipMessage;

    /**
     * 新建OCR表示层
     * @param context 语境
     * @param view 视图回调
     */
    public OcrPresenter(Context context,OcrViewContract view) {
        // The tip text is resolved once at construction, so the error callback needs no Context.
        super(view);
        /*提示消息*/
        tipMessage = context.getString(R.string.tips_face_again_photograph);
    }

    /**
     * Ocr识别
     */
    @Override
    public void recognize(String imgPath) {
        /*显示请求动画*/
        view.showLoading();
        /*Ocr识别*/
        subscribe(ocrApi.requestOcr(imgPath), new i_2<List<WordResult>>() {
            @Override
            public void b(List<WordResult> ocrResultList) {
                view.onOcrResult(ocrResultList);
            }

            @Override
            public void onError(Throwable e) {
                // The shown message is the exception's text, a comma, then tipMessage; a null
                // exception message appears as "null" through string concatenation.
                view.hideLoading();
                /*消息*/
                view.showMessage(e.getMessage() + "," + tipMessage);
            }

            @Override
            public void onComplete() {
                /*关闭请求动画*/
                view.hideLoading();
            }

            @Override
            public void a(c_2 disposable) {
            }
        });
    }
}
