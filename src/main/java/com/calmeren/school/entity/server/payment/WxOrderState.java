/*
 * Holds a trade-state reply that counts as successful only when tradeState equals "SUCCESS"
 * exactly; null counts as failure.
 */
package com.calmeren.school.entity.server.payment;

public class WxOrderState {
    private static final String TRADE_STATE_SUCCESS = "SUCCESS";

    public String tradeState;
    public String tradeStateDesc;

    public boolean isTradeSuccess() {
        return TRADE_STATE_SUCCESS.equals(tradeState);
    }
}
