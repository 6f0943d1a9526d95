/*
 * Creates and checks WeChat payment orders for a WxPayView. createPayOrder and queryPayOrder send
 * a PayOrder through the PayApi model and subscribe with a parse lambda. The create response
 * becomes a WxPayReq and the query response a WxOrderState. Both fall back to the no-data hint
 * when parsing yields null.
 */
package com.calmeren.school.presenter.payment;

import com.calmeren.school.entity.server.SimpleResponses;

import com.calmeren.school.R;
import com.calmeren.school.entity.server.payment.PayOrder;
import com.calmeren.school.entity.server.payment.WxOrderState;
import com.calmeren.school.entity.server.payment.WxPayReq;
import com.calmeren.school.presenter.Presenter;

import app.view.payment.PayApi;
import app.view.payment.PayOrderView;
import app.view.payment.WxPayView;
import app.payment.WxPaymentService;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;

public class WxPayPresenter extends Presenter<WxPayView> implements PayOrderView {
    /**
     * Declared as the PayApi interface, so another implementation can be assigned without changing
     * the methods below.
     */
    public PayApi wxPayModel = new WxPaymentService();

    public WxPayPresenter(WxPayView wxPayView) {
        super(wxPayView);
    }

    @Override
    public void createPayOrder(PayOrder payOrder) {
        Observable<SimpleResponses> payOrderService = wxPayModel.createPayOrder(payOrder);
        // The parsed WxPayReq goes to showWxPayReq, so the view receives the request object parsed
        // from the server's JSON.
        subscribe(payOrderService, view, view, json -> parsePayRequest(json));
    }

    private void parsePayRequest(String json) {
        WxPayReq payReq = JsonUtils.getInstance().fromJson(json, WxPayReq.class);
        if (payReq != null) {
            view.showWxPayReq(payReq);
        } else {
            view.showCount(R.string.hint_no_data);
        }
    }

    @Override
    public void queryPayOrder(PayOrder payOrder) {
        Observable<SimpleResponses> queryExchangeHandler = wxPayModel.queryPayOrder(payOrder);
        // Uses the same PayOrder type as creation, so a caller can poll the state of an order it
        // already made.
        subscribe(queryExchangeHandler, view, view, json -> parseOrderState(json));
    }

    private void parseOrderState(String json) {
        WxOrderState orderState = JsonUtils.getInstance().fromJson(json, WxOrderState.class);
        if (orderState != null) {
            view.showWxOrderStatus(orderState);
        } else {
            view.showCount(R.string.hint_no_data);
        }
    }
}
