/*
 * Bridges MQTT connect events to the ApiCallback held by a ConnectWrapper. After the base class
 * handles each event, a failure becomes onError(-1, message) and a success becomes onResponse("",
 * 0). Nothing is forwarded when the wrapper holds no callback.
 */
package app.mqtt;

import com.garnorio.complain.listener.ApiCallback;
import com.garnorio.complain.mqtt.bean.MqttSubscriber;

import org.eclipse.paho.client.mqttv3.IMqttToken;

public class ConnectSubscriber extends MqttSubscriber {

    public final ConnectWrapper wrapper;

    public ConnectSubscriber(ConnectWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void connectFailed(IMqttToken iMqttToken, Throwable throwable) {
        super.connectFailed(iMqttToken, throwable);
        ApiCallback callback = wrapper.callback;
        if (callback != null) {
            callback.onError(-1,throwable.getMessage());
        }
    }

    @Override
    public void connectSuccess(String s) {
        super.connectSuccess(s);
        ApiCallback callback = wrapper.callback;
        if (callback != null) {
            callback.onResponse("", 0);
        }
    }

}
