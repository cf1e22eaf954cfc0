/*
 * Fans every incoming MQTT message out to two registries. ReceiveMsgListener objects get it
 * wrapped in a one-element CMessage list. ReceiveMsgCallback objects get the raw string.
 * MqttClient's messageArrived feeds it messages from all topics.
 */
package app.mqtt.client;

import com.garnorio.common.util.LogUtil;
import com.garnorio.complain.listener.ReceiveMsgCallback;
import com.garnorio.complain.listener.ReceiveMsgListener;
import com.garnorio.complain.mqtt.bean.CMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageDispatcher {

    public ArrayList<ReceiveMsgListener> listeners = new ArrayList<>();

    public ArrayList<ReceiveMsgCallback> callbacks = new ArrayList<>();

    public static MessageDispatcher getInstance() {
        return MessageDispatcherHolder.INSTANCE;
    }

    public MessageDispatcher() {
    }

    public void dispatchMessage(String topic, String message) {
        LogUtil.d("CMMessageManager receive message from-" + topic + "->\n" + message);
        if (listeners != null) {
            for (int index = 0; index < this.listeners.size(); index++) {
                // A new CMessage and list are built for each listener, so no two listeners share
                // one list object.
                CMessage cMessage = CMessage.createReceiveTxtMessage(1, message);
                List<CMessage> list = new ArrayList<>();
                list.add(cMessage);
                listeners.get(index).onMessageReceived(list);
            }
        }
        if (callbacks != null) {
            for (int i = 0; i < callbacks.size(); i++) {
                callbacks.get(i).onMessageReceived(message);
            }
        }
    }

    /**
     * There is no duplicate check: adding the same callback twice makes it receive each message
     * twice.
     */
    public void addCallback(ReceiveMsgCallback callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    public static class MessageDispatcherHolder {
        public static final MessageDispatcher INSTANCE = new MessageDispatcher();
    }

}
