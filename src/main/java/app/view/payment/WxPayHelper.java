/*
 * Static targets for WxPayView's two default methods, taking the view and an order state or pay
 * request; both bodies are empty.
 */
package app.view.payment;

import com.calmeren.school.entity.server.payment.WxOrderState;
import com.calmeren.school.entity.server.payment.WxPayReq;

/**
 * No-op handlers for {@link WxPayView} callbacks.
 */
public final class WxPayHelper {

    public static void showWxOrderState( WxPayView wxPayView, WxOrderState wxOrderState ) {
    }

    public static void showWxPayRequest( WxPayView wxPayView, WxPayReq wxPayReq ) {
    }
}
