/*
 * An event for the page that registered through registerUniCallback, carried on RxBus.
 */
package com.evberex.ev_car_module.utils;

public class CallbackEvent {

    private final String resultCode;
    private final String resultInfo;

    public CallbackEvent(String resultCode, String resultInfo) {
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
