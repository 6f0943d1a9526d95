/*
 * Implements PayApi for WeChat payment through "/payment/wx/": createPayOrder sends a unified
 * order and queryPayOrder looks one up. Both return an Observable that makes the blocking
 * requestSync call on subscription and passes the response to handleResponse. Each subscription
 * sends the request again, so subscribing twice to createPayOrder sends a second unifiedorder
 * request.
 */
package app.payment;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.SimpleResponses;
import com.calmeren.school.entity.server.payment.PayOrder;

import app.view.payment.PayApi;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付相关后台服务
 */
public class WxPaymentService extends PaymentService implements PayApi {


    private void sendOrderQuery(PayOrder payOrder, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        // The order's orderId is sent under the key outTradeNo; it is the only field the query
        // uses, so it must be set.
        map.put("outTradeNo", payOrder.orderId);

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/payment/wx/", "orderQuery");
        handleResponse("orderQuery", responses, emitter);
    }

    private void sendUnifiedOrder(PayOrder payOrder, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("schoolId", payOrder.schoolId);
        map.put("totalFee", payOrder.totalFee);
        map.put("userId", payOrder.userId);
        // getUserType() must be non-null; totalFee and the ids are sent as stored on the order.
        map.put("userType", payOrder.getUserType().value);

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/payment/wx/", "unifiedorder");
        handleResponse("unifiedorder", responses, emitter);
    }

    @Override
    public Observable<SimpleResponses> createPayOrder(PayOrder payOrder) {
        return Observable.create(emitter -> sendUnifiedOrder(payOrder, emitter));
    }


    @Override
    public Observable<SimpleResponses> queryPayOrder(PayOrder payOrder) {
        return Observable.create(emitter -> sendOrderQuery(payOrder, emitter));
    }
}
