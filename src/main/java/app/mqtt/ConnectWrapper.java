/*
 * Wraps an optional ApiCallback for the downlink resubscription. An error is passed straight
 * through. A response subscribes the download topic again, using a ConnectSubscriber that reports
 * back to the same callback.
 */
package app.mqtt;

import app.mqtt.client.MqttClient;

import com.garnorio.complain.listener.ApiCallback;

public class ConnectWrapper implements ApiCallback {

    public final ApiCallback callback;

    public ConnectWrapper(MqttManager mqttManager,ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void onError(int code, String errMsg) {
        if (callback != null) {
            callback.onError(code,errMsg);
        }
    }

    @Override
    public void onResponse(String response, int code) {
        MqttClient.getInstance().subscribe(MqttConfig.getInstance().getDownloadTopic(), new ConnectSubscriber(this));
    }

}
