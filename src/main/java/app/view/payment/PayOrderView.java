package app.view.payment;

import com.calmeren.school.entity.server.payment.PayOrder;

/**
 * Both calls receive a PayOrder, the same argument type used in PayApi.
 */
public interface PayOrderView {

    void createPayOrder( PayOrder payOrder );

    void queryPayOrder( PayOrder payOrder );

}
