package app.payment;

import app.api.ApiBase;

/**
 * 支付后台服务
 */
public class PaymentService extends ApiBase {
}
