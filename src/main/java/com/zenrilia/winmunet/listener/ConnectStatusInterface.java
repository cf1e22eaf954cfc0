/*
 * Callbacks for connection success, failure with an error code, and pin authentication.
 */
package com.zenrilia.winmunet.listener;

public interface ConnectStatusInterface {
    public void connSuc(String msg);

    public void connFiled(int errorCode, String msg);

    public void authSuc(String pin);
}
