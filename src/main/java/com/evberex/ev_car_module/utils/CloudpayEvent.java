/*
 * Outcome of a cloud-pay (云闪付) payment, posted on RxBus by CloudPayActivity for sendCloudPayRequest.
 */
package com.evberex.ev_car_module.utils;

public class CloudpayEvent {

    private final String resultCode;
    private final String resultInfo;

    public CloudpayEvent(String resultCode, String resultInfo) {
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
