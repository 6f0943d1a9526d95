package app.view.payment;

import com.calmeren.school.entity.server.SimpleResponses;
import com.calmeren.school.entity.server.payment.PayOrder;

import j.a.a.b.e_2;

/**
 * Its two calls pair by name with PayOrderView.onPayOrderCreated and onPayOrderQueried.
 */
public interface PayApi {

    /**
     * 创建缴费订单
     *
     * @param payOrder 预创建订单
     */
    e_2<SimpleResponses> createPayOrder( PayOrder payOrder );

    /**
     * 查询支付订单情况
     */
    e_2<SimpleResponses> queryPayOrder( PayOrder payOrder );
}
