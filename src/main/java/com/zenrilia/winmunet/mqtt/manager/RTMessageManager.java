package com.zenrilia.winmunet.mqtt.manager;

import com.zenrilia.winmunet.listener.IHttpRequest;
import com.zenrilia.winmunet.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MQTT消息分发: hands each message of a subscribed topic to the callback it belongs to, as
 * onRequestonResponse(0, topic, message JSON).
 * - down/single/phone/<vin>/otaResult: the answer the car sends back over the air to a command
 *   (remote control), so it goes to the remote-control-result callback (远控推送).
 * - down/single/phone/<vin>/{unemergency, emergency, upkeep, vulnerable, checkupResult}: what the
 *   car reports about itself (alarms, maintenance, wearing parts, health check), so they go to the
 *   vehicle-status callback (车况推送).
 */
public class RTMessageManager {
    private static final String TAG = "RTMessageManager";

    private IHttpRequest verInfoMsgCallback;
    private IHttpRequest rtcMsgCallback;

    private static class SingleHolder {
        public static final RTMessageManager ins = new RTMessageManager();
    }

    public static RTMessageManager getInstance() {
        return SingleHolder.ins;
    }

    public void setVerInfoMsgCallback(IHttpRequest verInfoMsgCallback) {
        this.verInfoMsgCallback = verInfoMsgCallback;
    }

    public void setRtcMsgCallback(IHttpRequest rtcMsgCallback) {
        this.rtcMsgCallback = rtcMsgCallback;
    }

    public void onReceiveOtaMessage(String topic, String payload) {
        dispatch(rtcMsgCallback, topic, payload);
    }

    public void onReceiveMessage(String topic, String payload) {
        dispatch(verInfoMsgCallback, topic, payload);
    }

    private void dispatch(IHttpRequest callback, String topic, String payload) {
        if (callback == null) {
            LogUtil.d(TAG, "mqtt-no-callback-" + topic);
            return;
        }
        try {
            callback.onRequestonResponse(0, topic, new JSONObject(payload));
        } catch (JSONException e) {
            LogUtil.e(TAG, "mqtt-message-not-json-" + topic + ": " + e.getMessage());
        }
    }
}
