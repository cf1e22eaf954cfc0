/*
 * Outcome of a UnifyPay (Alipay channel) payment, posted on RxBus for sendPayRequest.
 */
package com.evberex.ev_car_module.utils;

public class ALipayEvent {

    private final String resultCode;
    private final String resultInfo;

    public ALipayEvent(String resultCode, String resultInfo) {
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
