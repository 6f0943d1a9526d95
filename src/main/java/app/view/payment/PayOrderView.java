package app.view.payment;

import com.calmeren.school.entity.server.payment.PayOrder;

/**
 * Both callbacks receive a PayOrder, the same argument type used in PayApi.
 */
public interface PayOrderView {

    void onPayOrderCreated( PayOrder payOrder );

    void onPayOrderQueried( PayOrder payOrder );

}
