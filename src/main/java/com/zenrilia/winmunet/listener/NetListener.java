/*
 * Outcome callback: Success carries a message, Failed an error code plus message.
 */
package com.zenrilia.winmunet.listener;

public interface NetListener {
    void Success(String msg);

    void Failed(int errorcode, String msg);
}
