/*
 * Single-method listener that receives an integer message type and a string message body.
 */
package com.zenrilia.winmunet.listener;

public interface MQMsgCallback {

    /**
     * MQ Msg callback.
     * @param msgType msg type.
     * @param msg  msg.
     */
    void messageArrived(int msgType, String msg);
}
