package com.zenrilia.winmunet.mqtt.bean;

import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * 连接状态订阅者: RTMqttManager2 tells it how its connection goes. Each method does nothing
 * here; a subscriber overrides the ones it needs.
 */
public class MqttSubscriber {

    public void connectSuccess(String msg) {
    }

    public void connectFailed(IMqttToken iMqttToken, Throwable throwable) {
    }

    public void connectLost() {
    }
}
