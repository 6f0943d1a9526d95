/*
 * Loads balance and payment history for a person and turns each JSON response into PayRecordView
 * calls. Each public method gets an Observable of SimpleResponses from PaymentQueryService. It
 * passes that to subscribe, with the view twice and a lambda bound to one parse method. The parse
 * methods map a null Gson result to the shared no-data hint.
 */
package com.calmeren.school.presenter.payment;

import com.calmeren.school.entity.server.SimpleResponses;

import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.payment.PayRecord;
import com.calmeren.school.presenter.Presenter;

import app.view.payment.PayRecordView;
import app.payment.PaymentQueryService;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;

public class PaymentPresenter extends Presenter<PayRecordView> {
    public PaymentQueryService paymentModel = new PaymentQueryService();

    public PaymentPresenter(PayRecordView payRecordView) {
        super(payRecordView);
    }

    public void loadBalance(People people) {
        Observable<SimpleResponses> payRecords = paymentModel.getBalance(people);
        // The balance response is parsed as a single PayRecord, the same type used for history
        // entries.
        subscribe(payRecords, view, view, json -> parsePayRecord(json));
    }

    public void loadPayRecordPage(RequestPage page, People people) {
        Observable<SimpleResponses> payRecords = paymentModel.getPaymentRecords(page, people);
        subscribe(payRecords, view, view, json -> parsePayRecordPage(json));
    }

    private void parsePayRecordPage(String json) {
        // An anonymous TypeToken subclass keeps the full Page<PayRecord> type, which a plain class
        // literal would lose to erasure.
        Page<PayRecord> payRecords = JsonUtils.getInstance().fromJsonType(json, new TypeToken<Page<PayRecord>>() {
        }.getType());
        if (payRecords != null) {
            view.showPayRecords(payRecords);
        } else {
            // Shows the no-data string resource through showCount instead of an empty page.
            view.showCount(R.string.hint_no_data);
        }
    }

    private void parsePayRecord(String json) {
        PayRecord payRecord = JsonUtils.getInstance().fromJson(json, PayRecord.class);
        if (payRecord != null) {
            view.showPayRecord(payRecord);
        } else {
            view.showCount(R.string.hint_no_data);
        }
    }
}
