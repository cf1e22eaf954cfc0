/*
 * Owns the app's single Paho MqttAndroidClient and wraps connect, disconnect, subscribe,
 * unsubscribe and publish with callbacks that report to an optional ConnectListener. initClient
 * builds the client lazily from MqttConfig's URL and DeviceConfig's device key, and
 * MqttComponent.attach must have supplied a context before that. The subscribers map records
 * topics whose subscribe succeeded; disconnect resets it along with the client. Connect results
 * arrive through actionListener. The Paho callback field handles reconnects, lost connections,
 * deliveries and incoming messages, and incoming messages go on to MessageDispatcher.
 */
package app.mqtt.client;

import android.os.Handler;

import app.config.DeviceConfig;
import app.logging.LogFacade;
import app.mqtt.MqttConfig;
import app.util.SslSocketUtil;

import com.garnorio.common.util.LogUtil;
import com.garnorio.complain.ComplainManager;
import com.garnorio.complain.listener.ConnectListener;
import com.garnorio.complain.mqtt.bean.MqttSubscriber;
import com.garnorio.complain.mqtt.callback.CListener;

import java.util.LinkedHashMap;
import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * 消息长连接服务客户端
 */
public class MqttClient extends MqttComponent {

    /**
     * Null until initClient runs and set back to null by disconnect; isConnected, subscribe,
     * unsubscribe and publish check for null first.
     */
    public MqttAndroidClient client;
    public MqttConnectOptions connectOptions;

    /**
     * Insertion-ordered map from topic to the subscriber passed to subscribe. A value may be null,
     * since presence of the key alone counts as subscribed.
     */
    public LinkedHashMap<String, MqttSubscriber> subscribers = new LinkedHashMap<>();

    /**
     * Optional observer for connection, subscription and publish events; each report is skipped
     * while it is null.
     */
    public ConnectListener connectListener;

    // 连接超时时间
    public int connectionTimeout = 30;

    // 主动发送心跳时间
    public int keepAliveInterval = 30;

    // 是否自动重连
    public boolean autoReconnect = false;

    // 是否正在连接
    public boolean connecting = false;

    /**
     * Stopped and cleared by shutdownScheduler, which disconnect calls.
     */
    public ScheduledExecutorService scheduler;

    public static MqttClient getInstance() {
        return MqttClientHolder.INSTANCE;
    }

    public MqttClient() {

    }

    /**
     * 当前是否连接
     */
    public boolean isConnected() {
        // False before initClient, after disconnect, and whenever Paho has no live connection.
        return client != null && client.isConnected();
    }

    /**
     * 连接Mqtt服务器
     */
    public final synchronized void connect() {
        // Synchronized with reconnect and disconnect so the client is not swapped midway; a null
        // client is built here first, which needs an attached context.
        if (client == null) {
            initClient();
        }
        if (!client.isConnected()) {
            try {
                LogFacade.debugObject("mqtt-connecting->" + client.getClientId() + " isConnecting=" + connecting);
                connecting = true;
                // Asynchronous: the outcome arrives later through actionListener. A thrown
                // MqttException is only printed and no listener is told.
                client.connect(connectOptions, null, actionListener);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        } else {
            LogFacade.debugObject("mqtt is connected");
        }
    }

    /**
     * 初始化客户端
     */
    public final void initClient() {

        // The client id is the device key, such as "x70_V1_7", so changes to model type, VIN or
        // device id only apply the next time initClient runs. MemoryPersistence keeps in-flight
        // message state only in memory.
        LogUtil.d("url:" + MqttConfig.getInstance().getServerUrl() + "\nclientId:"
                + DeviceConfig.getInstance().getDeviceKey());
        //创建客户端
        client = new MqttAndroidClient(context, MqttConfig.getInstance().getServerUrl(),
                DeviceConfig.getInstance().getDeviceKey(), new MemoryPersistence());
        //设置回调
        client.setCallback(callback);
        //配置参数
        connectOptions = new MqttConnectOptions();
        //设置超时时间
        connectOptions.setConnectionTimeout(connectionTimeout);
        //设置主动发送心跳时间
        connectOptions.setKeepAliveInterval(keepAliveInterval);

        // Both branches keep the session (clean session off); only Paho's automatic reconnect
        // follows autoReconnect, which defaults to false.
        if (autoReconnect) {
            connectOptions.setCleanSession(false);
            connectOptions.setAutomaticReconnect(true);
        } else {
            connectOptions.setCleanSession(false);
            connectOptions.setAutomaticReconnect(false);
        }

        //设置用户名密码
        try {
            // Credentials come from decrypting fixed ciphertexts, and in the test environment a
            // second user name and password replace them. Any exception here is swallowed, and the
            // options keep whatever was set so far.
            connectOptions.setUserName("feedback");
            connectOptions.setPassword(DeviceConfig.getInstance().decryptText("v9gmg8JDLuydv+G5t78RcI==").toCharArray());
            if (ComplainManager.getInstance().isTestEnviron()) {
                connectOptions.setUserName("tuchao");
                connectOptions.setPassword(DeviceConfig.getInstance().decryptText("reljt3cr1JIMhA6TcGZ7yz==").toCharArray());
            }
        } catch (Exception e) {
        }

        // Connections are made through the socket factory from SslSocketUtil, which MqttConfig's
        // default ssl broker URL relies on.
        connectOptions.setSocketFactory(SslSocketUtil.createSslSocketFactory());
    }

    /**
     * Always rebuilds from scratch: drops the old client and its subscription records, makes a new
     * client, then connects after 100 ms on the calling thread's Looper.
     */
    public synchronized void reconnect(MqttSubscriber subscriber) {
        connecting = false;
        LogFacade.debugObject("mqtt-connect-start");
        //断开连接
        disconnect();
        //初始化客户端
        initClient();
        //重新连接
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // connect() finds the client just built, so it only starts the connection and does
                // not build another client.
                MqttClient.runConnect(MqttClient.this);
            }
        }, 100);
    }

    /**
     * 断开连接
     */
    public synchronized void disconnect() {
        LogFacade.debugObject("mqtt-close-connect");
        // The subscription map is emptied even when no client exists, so every topic must be
        // subscribed again after a reconnect.
        shutdownScheduler();
        subscribers = new LinkedHashMap<>();
        if (client != null) {
            try {
                // unregisterResources releases the client's Android-side resources before the
                // disconnect request; failures are logged and teardown carries on.
                client.unregisterResources();
                client.disconnect();
                LogFacade.debugObject("mqtt-close-" + client.getClientId());
            } catch (Exception e) {
                e.printStackTrace();
                LogFacade.debugObject("mqtt-close-e=" + e.toString());
            }
            // A deliberate close is also reported to the listener as connectFail(-1, ...),
            // followed by an info message.
            if (connectListener != null) {
                connectListener.connectFail(-1, "断开连接");
                connectListener.info("关闭连接");
            }
            client = null;
        }
    }

    /**
     * 订阅某个主题
     */
    public void subscribe(String topic, MqttSubscriber subscriber) {
        LogUtil.d("mqtt-" + topic + "-subscribe-start");
        // Keys exist only after a confirmed subscribe, so two calls made before the first one
        // succeeds both reach the broker.
        if (subscribers.containsKey(topic)) {
            LogUtil.d(topic + "-subscribe-is contained return");
            return;
        }
        // With no client, or one that is not connected, nothing happens and the subscriber gets no
        // callback at all.
        if (client != null && client.isConnected()) {
            try {
                //topic值订阅的主题，qos级别，
                client.subscribe(topic, 1, null, new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        // The topic is recorded only here, on success, at the requested QoS 1; a
                        // null subscriber is stored as is.
                        subscribers.put(topic, subscriber);
                        if (subscriber != null) {
                            subscriber.subscribeSuccess();
                        }
                        LogUtil.d("mqtt-" + topic + "-subscribe-success!");
                        if (connectListener != null) {
                            connectListener.info("mqtt-" + topic + "-subscribe-success!");
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        if (subscriber != null) {
                            subscriber.subscribeFail();
                        }
                        LogUtil.d("mqtt-" + topic + "-subscribe-failed-->>" + exception.toString());
                        if (connectListener != null) {
                            connectListener.info("mqtt-" + topic + "-subscribe-failed-->>" + exception.toString());
                        }
                    }

                });
            } catch (MqttException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 取消订阅某个主题
     */
    public void unsubscribe(final String topic, final CListener<IMqttToken> listener) {
        LogUtil.d("mqtt-" + topic + "-unsubscribe-start");
        try {
            // With no client this fails at once with code -1. Only MqttException is caught here.
            if (client == null) {
                if (listener != null) {
                    listener.onFail(-1, "请重新打开应用");
                }
                return;
            }
            client.unsubscribe(topic, null, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // Removing the key lets a later subscribe to the same topic go ahead.
                    subscribers.remove(topic);
                    if (listener != null) {
                        listener.onSuccess(asyncActionToken);
                    }
                    LogUtil.d("mqtt-" + topic + "-unsubscribe-success!");
                    if (connectListener != null) {
                        connectListener.info("mqtt-" + topic + "-unsubscribe-success!");
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (listener != null) {
                        // Every unsubscribe failure uses code -1 with the exception text.
                        listener.onFail(-1, exception.toString());
                    }
                    LogUtil.d("mqtt-" + topic + "-unsubscribe-failed-->>" + exception.toString());
                    if (connectListener != null) {
                        connectListener.info("mqtt-" + topic + "-unsubscribe-failed-->>" + exception.toString());
                    }
                }

            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向某个对应主题发布消息
     */
    public void publish(String topic, String msg, final CListener listener) {
        try {
            if (client == null) {
                LogUtil.d("mqttAndroidClient is null");
                if (listener != null) {
                    LogUtil.d("mqttAndroidClient is null");
                    listener.onFail(-1, "请重新打开应用");
                }
                return;
            }
            // A disconnected client fails at once with -1, just like a missing one, and no publish
            // is attempted.
            if (!client.isConnected()) {
                LogUtil.d("mqttAndroidClient is not connected");
                if (listener != null) {
                    listener.onFail(-1, "未连接服务器");
                }
                return;
            }
            MqttMessage message = new MqttMessage();
            // String.getBytes uses the platform default charset, UTF-8 on Android. QoS 2 requests
            // exactly-once delivery, and the message is not retained.
            message.setPayload(msg.getBytes());
            message.setRetained(false);
            message.setQos(2);
            //向对应主题发布消息
            client.publish(topic, message, null, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (listener != null) {
                        listener.onSuccess(asyncActionToken);
                    }
                    LogUtil.d("mqtt-" + topic + "-publish-success!");
                    if (connectListener != null) {
                        connectListener.info("mqtt-" + topic + "-publish-success!");
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (listener != null) {
                        listener.onFail(-1, exception.toString());
                    }
                    LogUtil.d("mqtt-" + topic + "-publish-failed");
                    if (connectListener != null) {
                        connectListener.info("mqtt-" + topic + "-publish-failed-->>" + exception.toString());
                    }
                }

            });
        } catch (MqttException e) {
            // Each failure path of publish reports code -1.
            if (listener != null) {
                listener.onFail(-1, e.toString());
            }
        }
    }

    public final synchronized void shutdownScheduler() {
        if (scheduler != null) {
            // shutdownNow interrupts running tasks and drops queued ones; clearing the field makes
            // a second call do nothing.
            scheduler.shutdownNow();
            scheduler = null;
        }
    }


    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public boolean isSubscribed(String topic) {
        // True from a successful subscribe until a successful unsubscribe or a disconnect.
        return subscribers.containsKey(topic);
    }

    /**
     * 连接回调监听
     */
    public IMqttActionListener actionListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            LogFacade.debugObject("MQTT服务器已连接");
            LogUtil.d("MQTT服务器已连接->" + client.getClientId());
            // Cleared on success, failure and connection loss, so the flag only marks a connect
            // still in flight.
            connecting = false;
            if (connectListener != null) {
                LogUtil.d("MQTT服务器已连接->" + client.getClientId());
                connectListener.connectSuccess(client.getClientId());
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            connecting = false;
            LogUtil.d("MQTT服务器连接失败:" + exception.toString());
            if (connectListener != null) {
                LogUtil.d("MQTT服务器连接失败:" + exception.toString());
                connectListener.connectFail(-1, exception.toString());
            }
        }

    };


    /**
     * 回调接口
     */
    public MqttCallbackExtended callback = new MqttCallbackExtended() {

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // Paho calls this after every successful connect, including the first. Only an
            // automatic reconnect reaches the listener here; an explicit connect reports through
            // actionListener.
            LogFacade.debugObject("mqtt-connectComplete");
            if (connectListener != null && reconnect) {
                LogFacade.debugObject("mqtt-connectComplete");
                connectListener.connectSuccess(client.getClientId());
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            // The loss is reported as connectFail(-1, cause). With automatic reconnect enabled,
            // Paho may reconnect later, and connectComplete reports that.
            connecting = false;
            LogFacade.debugObject("mqtt-connectionLost-MQTT连接断开-->>尝试重新连接");
            if (connectListener != null) {
                LogFacade.debugObject("mqtt-connectionLost-MQTT连接断开-->>" + cause.toString());
                connectListener.connectFail(-1, cause.toString());
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            LogUtil.d("MQTT收到消息->主题:" + topic + "-->>消息内容：" + message.toString());
            if (connectListener != null) {
                LogUtil.d("MQTT收到消息->主题:" + topic + "-->>消息内容：" + message.toString());
            }
            // Paho's MqttMessage.toString() returns the payload as a string; messages on every
            // topic are handed to MessageDispatcher.
            MessageDispatcher.getInstance().dispatchMessage(topic, message.toString());
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            if (connectListener != null) {
                // Called for each completed publish; for QoS 1 and 2 that happens once the broker
                // acknowledges.
                connectListener.info("MQTT消息成功交付Token：" + token.isComplete());
            }
        }

    };

    public static class MqttClientHolder {
        public static final MqttClient INSTANCE = new MqttClient();
    }

    /**
     * attach calls this after setting the context; the client itself is built later by initClient.
     */
    @Override
    public void initialize() {

    }

    /**
     * Static entry used by reconnect's delayed Runnable to run connect on the given instance.
     */
    public static void runConnect(MqttClient client) {
        client.connect();
    }
}
