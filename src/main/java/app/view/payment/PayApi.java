package app.view.payment;

import com.calmeren.school.entity.server.SimpleResponses;
import com.calmeren.school.entity.server.payment.PayOrder;

import io.reactivex.rxjava3.core.Observable;

/**
 * Its two calls pair by name with PayOrderView.createPayOrder and queryPayOrder.
 */
public interface PayApi {

    /**
     * 创建缴费订单
     *
     * @param payOrder 预创建订单
     */
    Observable<SimpleResponses> createPayOrder( PayOrder payOrder );

    /**
     * 查询支付订单情况
     */
    Observable<SimpleResponses> queryPayOrder( PayOrder payOrder );
}
