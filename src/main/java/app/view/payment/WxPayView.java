/*
 * View contract whose two default methods pass this view and a pay request or order state to
 * WxPayHelper. Those helper bodies are empty, so implementations override the defaults to act.
 */
package app.view.payment;

import com.calmeren.school.entity.server.payment.WxOrderState;
import com.calmeren.school.entity.server.payment.WxPayReq;
import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

public interface WxPayView
        extends BaseView, DialogCallback, ViewLifecycle {

    default void showWxPayReq(WxPayReq wxPayReq) {
        WxPayHelper.showWxPayRequest(this, wxPayReq);
    }

    default void showWxOrderStatus(WxOrderState wxOrderState) {

        WxPayHelper.showWxOrderState(this, wxOrderState);

    }

}
