package com.evberex.ev_car_module.model;

/**
 * 车控，失败返回数据：fastjson writes it through the getters, so the page gets success, code and
 * message.
 **/
public class CarControlErrorResBody {
    boolean success;
    int code;
    String message;

    public CarControlErrorResBody(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
