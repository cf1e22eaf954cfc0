/*
 * A plain holder: callers fill the public fields directly, and the getters return them exactly as
 * stored, with no checks or conversion.
 */
package com.zenrilia.winmunet.bean;

/**
 * The fields of a registration. All stay null until set.
 */
public class User {
    public String phone;
    public String userName;
    public String idCard;
    public String checkCode;
    public String passWord;
    public String deviceToken;

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
