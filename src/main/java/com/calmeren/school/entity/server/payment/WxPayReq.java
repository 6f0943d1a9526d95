/*
 * Extends the WeChat open SDK's PayReq with the order's outTradeNo.
 */
package com.calmeren.school.entity.server.payment;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WxPayReq extends PayReq {
    public static final String KEY_OUT_TRADE_NO = "outTradeNo";

    public String outTradeNo;
}
