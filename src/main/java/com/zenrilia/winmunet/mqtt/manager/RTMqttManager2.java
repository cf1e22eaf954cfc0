/*
 * Runs one MQTT client session through Paho's Android client. connect closes any old client, then
 * 100 ms later builds a client from RTMqttAddress2's broker URL and stored account and starts an
 * asynchronous connect. The first completed connect enables an offline publish buffer and, 200 ms
 * later, subscribes all the vehicle's topics. Incoming messages are passed to RTMessageManager,
 * with the OTA topic routed separately. Failed connects and lost connections start a single-thread
 * retry loop whose pause grows up to 120 s; a successful connect or close stops it.
 */
package com.zenrilia.winmunet.mqtt.manager;

import android.os.Handler;

import com.zenrilia.winmunet.Predefine.Configs;
import com.zenrilia.winmunet.listener.IHttpRequest;
import com.zenrilia.winmunet.mqtt.RTMqttAddress2;
import com.zenrilia.winmunet.mqtt.bean.MqttSubscriber;
import app.util.SslSocketUtil;
import com.zenrilia.winmunet.util.LogUtil;
import com.zenrilia.winmunet.util.NetUtils;
import com.zenrilia.winmunet.util.StringUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

/**
 * MQTT服务
 */
public class RTMqttManager2 extends RTManager {
    private static final String TAG = "CMMqttManager2";
    /**
     * Keyed by Arrays.toString of the whole topic array, so a single entry stands for all six
     * topics at once; it is used only to skip a repeated subscribe.
     */
    private LinkedHashMap<String, IHttpRequest> mSubscribers = new LinkedHashMap<>();

    private int connectionOutTime = 30; // mqtt 连接超时时间
    private int keepAliveIntervalTime = 30; //mqtt连接状态监听 心跳持续时间

    private int minReconnectTime = 2; //最小重连时间间隔 s
    private int maxReconnectTime = 120; //最大重连时间间隔 s
    /**
     * Extra seconds the retry task sleeps after each attempt; startReconnectTask grows it and
     * connectSuc resets it to 0.
     */
    private int reconnectSleepTime = 0;
    /**
     * While false, Paho's built-in reconnect is turned off in buildMQTTClient and
     * startReconnectTask runs its own loop instead.
     */
    private boolean isMqttAutoReconnect = false; //是否是系统自动重连
    private Boolean isSessionPresent = false;

    private IHttpRequest connectListener;
    private MqttAndroidClient mqttAndroidClient;
    private MqttConnectOptions mqttConnectOptions;
    private ScheduledExecutorService reconnectPool;//自动重连池

    private boolean isConnecting = false;

    private MqttSubscriber connectSubscriber;

    private RTMqttManager2() {
    }

    private static class SingleHolder {
        public static final RTMqttManager2 ins = new RTMqttManager2();

    }

    public static RTMqttManager2 getInstance() {
        return RTMqttManager2.SingleHolder.ins;
    }

    @Override
    public void doOnStart() {

    }

    @Override
    public void reset() {

    }

    //mqtt连接监听
    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {
        // Only clears the connecting flag and notifies; buffer and subscription setup happen in
        // connectComplete through connectSuc.
        @Override
        public void onSuccess(IMqttToken iMqttToken) {
            isConnecting = false;
            LogUtil.d(TAG, "mqtt-connect-onSuccess");
            if (connectListener != null) {
                connectListener.onRequestonResponse(0, "连接成功", new JSONObject());
            }
        }

        @Override
        public void onFailure(IMqttToken iMqttToken, Throwable e) {
            // Every failed attempt arrives here, including a MqttException thrown by connect
            // itself, which passes a null token. Each one schedules or lengthens the retry loop
            // before the listeners are told.
            isConnecting = false;
            String msg = "连接失败";
            if (e != null) {
                msg = e.getMessage();
                e.printStackTrace();
            }
            LogUtil.d(TAG, "mqtt-connect-onFailure-" + msg);
            startReconnectTask();
            if (connectSubscriber != null) {
                connectSubscriber.connectFailed(iMqttToken, e);
            }
            if (connectListener != null) {
                connectListener.onRequestFailure(1301, msg);
            }
        }
    };

    private MqttCallbackExtended mqttCallback = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String url) {
            LogUtil.d(TAG, "mqtt-connectComplete-" + url + "  reconnect=" + reconnect, Configs.getInstance().isDebug(), getFileMqtt());
            // connectComplete runs for the first connect and for reconnects, and the reconnect
            // flag decides in connectSuc whether buffering and subscribing are set up.
            connectSuc(reconnect);
            //订阅Topic
        }

        @Override
        public void connectionLost(Throwable cause) {
            String msg = cause != null ? cause.toString() : "error is null";
            LogUtil.d(TAG, "mqtt-connectionLost-cause:" + msg, Configs.getInstance().isDebug(), getFileMqtt());
            if (connectSubscriber != null) {
                connectSubscriber.connectLost();
            }
            // The subscription record is dropped so that the next subscribe call is not skipped by
            // its containsKey check.
            mSubscribers = new LinkedHashMap<>();

            // Only a non-null cause starts the retry loop; with a null cause the listeners are
            // told but no retry is scheduled here.
            if (cause != null) {
                cause.printStackTrace();
                startReconnectTask();
            }

            if (connectListener != null) {
                connectListener.onRequestFailure(1302, cause != null ? cause.toString() : "error info is null");
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // The payload bytes are decoded with the platform default charset.
            final String payload = new String(message.getPayload());
            LogUtil.v(TAG, "mqtt-messageArrived-" + topic + "#id=" + message.getId() + "->\n" + payload + "\n\n", Configs.getInstance().isDebug(), getFileMqtt());

            // Compares against the OTA topic for the current vin. A match goes to
            // onReceiveOtaMessage; any other topic goes to onReceiveMessage.
            if (RTMqttAddress2.getInstance().getTopicOta().equals(topic)) {
                RTMessageManager.getInstance().onReceiveOtaMessage(topic, payload);
            } else {
                RTMessageManager.getInstance().onReceiveMessage(topic, payload);
            }

        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
            try {
                // MqttDeliveryToken.getMessage declares MqttException, so the catch keeps a
                // logging error from escaping the callback.
                LogUtil.d(TAG, "mqtt-send-complete-" + (iMqttDeliveryToken != null ? iMqttDeliveryToken.getMessage().toString() : ""), Configs.getInstance().isDebug(), getFileMqtt());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Closing first stops any retry loop and drops the old client, so doClientConnection builds a
     * fresh one. new Handler() binds to the calling thread's Looper, so this must be called from a
     * thread that has one, such as the main thread.
     */
    public synchronized void connect(MqttSubscriber subscriber) {
        this.connectSubscriber = subscriber;
        isConnecting = false;
        LogUtil.d(TAG, "mqtt-connect-start");
        close();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doClientConnection();
            }
        }, 100);
    }

    /**
     * When there is no client or it is not connected, nothing is sent and the listener is never
     * called. Otherwise all six topics go in one subscribe request.
     */
    public void subscribe(IHttpRequest mqttSubscriber) {
        final String[] topic = RTMqttAddress2.getInstance().getSubscribeTopics();
        final int[] subscribeQoses = RTMqttAddress2.getInstance().getSubscribeQoses();

        LogUtil.d(TAG, "mqtt-" + topic.toString() + " #qos-" + subscribeQoses.toString() + "-subscribe-start");
        // The key is the same Arrays.toString form that onSuccess stores, so a set that is already
        // subscribed returns without calling the listener.
        if (mSubscribers.containsKey(Arrays.toString(topic))) {
            LogUtil.d(topic + "-subscribe-is contained return");
            return;
        }

        if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
            try {
                mqttAndroidClient.subscribe(topic, subscribeQoses, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {
                        LogUtil.d(TAG, "mqtt-" + topic + "-subscribe-success");
                        // Recorded only on success, so a failed subscribe can be tried again by a
                        // later call.
                        mSubscribers.put(Arrays.toString(topic), mqttSubscriber);

                        if (mqttSubscriber != null) {
                            mqttSubscriber.onRequestonResponse(0, "成功", new JSONObject());
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable e) {
                        LogUtil.d(TAG, topic + "-subscribe-failed-" + (e != null ? e.toString() : "exception is null"));
                        if (e != null) {
                            e.printStackTrace();
                        }

                        if (mqttSubscriber != null) {
                            mqttSubscriber.onRequestFailure(0, "");
                        }
                    }
                });
            } catch (MqttException e) {
                e.printStackTrace();
                if (mqttSubscriber != null) {
                    mqttSubscriber.onRequestFailure(0, "");
                }
            }
        }

    }


    public void unSubscribe(final IHttpRequest cListener) {
        final String[] topic = RTMqttAddress2.getInstance().getSubscribeTopics();
        LogUtil.d(TAG, "mqtt-" + topic + "-unsubscribe-start");
        // As in sendMsg, without a client (before the first connect or after close) the listener
        // is told at once.
        if (mqttAndroidClient == null) {
            if (cListener != null) {
                cListener.onRequestFailure(-1, "请重新打开应用");
            }
            return;
        }
        try {
            // If unsubscribe throws MqttException, the exception is only printed and cListener is
            // not called.
            mqttAndroidClient.unsubscribe(topic, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    // Removing the entry lets a later subscribe go through again.
                    mSubscribers.remove(Arrays.toString(topic));
                    LogUtil.d(TAG, "mqtt-" + topic + "-unsubscribe-success");
                    if (cListener != null) {
                        cListener.onRequestonResponse(0, "", new JSONObject());
                    }
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable e) {
                    LogUtil.d(TAG, "mqtt-" + topic + "-unsubscribe-failed-" + (e != null ? e.toString() : "exception is null"));
                    if (e != null) {
                        e.printStackTrace();
                    }
                    if (cListener != null) {
                        cListener.onRequestFailure(-1, e != null ? e.getMessage() : "");
                    }
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }


    }
    /**
     * 发送信息
     *
     * @param topicSep  topic
     * @param msg       msg
     * @param cListener cListener
     */
    public void sendMsg(final String topicSep, final String msg, final IHttpRequest cListener) {
        try {
            // No client means close was called or no account was found, as opposed to the
            // not-connected case below; the two are reported with different messages.
            if (mqttAndroidClient == null) {
                LogUtil.d(TAG, "mqttAndroidClient is null");
                if (cListener != null) {
                    LogUtil.d(TAG, "mqttAndroidClient is null");
                    cListener.onRequestFailure(-1, "请重新打开应用");
                }
                return;
            } else if (!mqttAndroidClient.isConnected()) {
                LogUtil.d(TAG, "mqttAndroidClient is not connected");
                if (cListener != null) {
                    cListener.onRequestFailure(-1, "未连接服务器");
                }

                return;
            }

            MqttMessage message = new MqttMessage();
            message.setPayload(msg.getBytes());

            message.setRetained(false);
            //消息质量--只发一次
            message.setQos(2);
            mqttAndroidClient.publish(topicSep, message, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    LogUtil.d(TAG, "mqtt-" + topicSep + "-sendMQTT-success");
                    if (cListener != null) {
                        cListener.onRequestonResponse(0, "", new JSONObject());
                    }
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable e) {
                    String msg = e == null ? "" : e.getMessage();
                    LogUtil.e(TAG, "mqtt-" + topicSep + "-sendMQTT-failed:" + msg);
                    // Failures default to code 1203 with the exception message. When the base
                    // class's context shows no network, the code becomes 1002 with a network
                    // message instead.
                    int errorCode = 1203;
                    if (e == null) {
                        LogUtil.d(TAG, "mqtt-sendMQTT failed: exception is null");
                        msg = "发送失败";
                    } else {
                        msg = e.getMessage();
                        e.printStackTrace();
                        LogUtil.d(TAG, "mqtt-sendMQTT failed:" + e.toString() + " ");
                    }

                    if(context != null && !NetUtils.isNetworkAvailable(context)){
                        msg = "网络异常";
                        errorCode = 1002;
                    }

                    if (cListener != null) {
                        cListener.onRequestFailure(errorCode, msg);
                    }
                }
            });
        } catch (MqttException e) {
            // Exceptions thrown synchronously by publish, such as a full offline buffer, are
            // reported with the same 1203 code.
            if (cListener != null) {
                cListener.onRequestFailure(1203, e.getMessage());
            }
        }
    }

    /**
     * Takes effect only on the next client built, since the options are created in
     * buildMQTTClient.
     */
    public void setConnectionOutTime(int connectionOutTime) {
        this.connectionOutTime = connectionOutTime;
    }

    /**
     * The retry loop is stopped first so that it cannot reconnect the client being torn down. The
     * short sleep comes before disconnect when connected. Errors are only logged, and nulling the
     * field makes the next doClientConnection build a new client.
     */
    public synchronized void close() {
        LogUtil.d(TAG, "mqtt-close-connect");
        closeReconnectTask();
        mSubscribers = new LinkedHashMap<>();
        if (mqttAndroidClient != null) {
            try {
                mqttAndroidClient.unregisterResources();
                if (mqttAndroidClient.isConnected()) {
                    Thread.sleep(50);
                    mqttAndroidClient.disconnect();
                }
                LogUtil.d(TAG, "mqtt-close-" + mqttAndroidClient.getClientId());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG, "mqtt-close-e=" + e.toString());
            }

            if (connectListener != null) {
                connectListener.onRequestFailure(-1, "断开连接");
            }
            mqttAndroidClient = null;
        }
    }


    /**
     * A relative log path; in debug mode it becomes "jtlog-debug/mqttMsgArrived.txt".
     */
    private  String getFileMqtt(){
        return "jtlog" + (Configs.getInstance().isDebug() ? "-debug" : "") + "/mqttMsgArrived.txt";
    }

    private void connectSuc(boolean reconnect) {
        LogUtil.d(TAG, "mqtt-connectSuc-reconnect->" + reconnect);
        // Stopping the loop and zeroing the delay makes the next run of failures start again from
        // a 5 s pause.
        closeReconnectTask();
        reconnectSleepTime = 0;
        if (connectSubscriber != null) {
            connectSubscriber.connectSuccess((reconnect ? "重新" : "") + "连接成功");
        }

        if (null != connectListener) {//连接 状态回调
            connectListener.onRequestonResponse(1, (reconnect ? "重新" : "") + "连接成功", new JSONObject());
        }

        // While disconnected, up to 100 publishes are kept in memory only. Once the buffer is
        // full, publish fails instead of dropping the oldest message. It is set up only on the
        // first connect of this client.
        if (!reconnect && null != mqttAndroidClient) {//设置缓存队列
            DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
            disconnectedBufferOptions.setBufferEnabled(true);
            disconnectedBufferOptions.setBufferSize(100);
            disconnectedBufferOptions.setPersistBuffer(false);
            disconnectedBufferOptions.setDeleteOldestMessages(false);
            mqttAndroidClient.setBufferOpts(disconnectedBufferOptions);

            // With clean session off, the broker keeps subscriptions across reconnects, so only a
            // fresh connect subscribes again, after a 200 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    subscribeTopic();

                }
            }, 200);

        }

    }

    /**
     * Wraps subscribe with a listener that only logs, since nobody waits on the automatic
     * subscription.
     */
    private void subscribeTopic() {
        subscribe(new IHttpRequest() {
            @Override
            public void onRequestonResponse(int msgType, String msg, JSONObject json) {
                LogUtil.d(TAG, "mqtt-subscribe-success-" + Arrays.toString(RTMqttAddress2.getInstance().getSubscribeTopics()));
            }

            @Override
            public void onRequestFailure(int msgType, String msg) {
                LogUtil.e(TAG, "mqtt-subscribe-fail-" +
                        RTMqttAddress2.getInstance().getSubscribeTopics() + " #exception=" + (msg != null ? msg.toString() : "exception is null"));
            }
        });
    }


    /**
     * If any of client id, username or password is empty, it returns without a client.
     * doClientConnection then only logs and the retry loop keeps trying. An empty password is
     * logged as is, otherwise it is masked.
     */
    private void buildMQTTClient() {
        String url = RTMqttAddress2.getInstance().getMqttUrl();
        LogUtil.d(TAG, "url:" + url);

        String clientId = RTMqttAddress2.getInstance().getClientId();
        String userName = RTMqttAddress2.getInstance().getUsername();
        String password = RTMqttAddress2.getInstance().getPwd();

        if (StringUtils.isEmpty(clientId) || StringUtils.isEmpty(userName) || StringUtils.isEmpty(password)) {
            LogUtil.d(TAG, "data is null  cliendId:" + clientId + " username:" + userName + " pwd:" + (StringUtils.isEmpty(password) ? password : "******"));
            return;
        }

        // MemoryPersistence keeps in-flight message state only in process memory.
        mqttAndroidClient = new MqttAndroidClient(context,
                url,
                clientId,
                new MemoryPersistence());
        mqttAndroidClient.setCallback(mqttCallback);

        mqttConnectOptions = new MqttConnectOptions();

        //连接超时时间
        mqttConnectOptions.setConnectionTimeout(connectionOutTime);
        //心跳间隔
        mqttConnectOptions.setKeepAliveInterval(keepAliveIntervalTime);
        //清除缓存-- 持久话会话 代表上次连接未接收的 这次重连也接手
        mqttConnectOptions.setCleanSession(false);

        //断开后，是否自动连接
        if (isMqttAutoReconnect) {
            mqttConnectOptions.setAutomaticReconnect(true);
        } else {
            mqttConnectOptions.setAutomaticReconnect(false);
        }

        mqttConnectOptions.setUserName(userName);
        mqttConnectOptions.setPassword(password.toCharArray());

        // An "ssl" scheme in the bundle URL makes the client use SslSocketFactory from
        // SslSocketUtil for the TLS connection.
        if (RTMqttAddress2.getInstance().getMqttUrl().startsWith("ssl")) {
            //服务器证书验证
            mqttConnectOptions.setSocketFactory(SslSocketUtil.createSslSocketFactory());
        }
    }

    /**
     * Each call grows the pause as t + 5 + t/2 while t is below 118. From 0 it goes 5, 12, 23, 39,
     * 63, 99, then 153, which is capped to 120, where it stays.
     */
    private synchronized void startReconnectTask() {
        if (!isMqttAutoReconnect) {
            if (reconnectSleepTime < maxReconnectTime - minReconnectTime) {
                reconnectSleepTime = reconnectSleepTime + 5 + reconnectSleepTime / 2;
            }

            if (reconnectSleepTime > maxReconnectTime) {
                reconnectSleepTime = maxReconnectTime;
            }

            LogUtil.d(TAG, "reconnectSleepTime=" + reconnectSleepTime);

            // Only one loop exists at a time; later failures just lengthen the pause that the
            // running task reads.
            if (reconnectPool != null) {
                return;
            }

            reconnectPool = Executors.newScheduledThreadPool(1);
            // The first attempt runs after 3 s. Each run then sleeps reconnectSleepTime, and the
            // fixed delay adds 2 s, so at 12 s attempts are about 14 s apart.
            reconnectPool.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    doClientConnection();
                    try {
                        Thread.sleep(reconnectSleepTime * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }, 3, minReconnectTime, TimeUnit.SECONDS);
        }
    }


    private synchronized void closeReconnectTask() {
        if (reconnectPool != null) {
            // shutdownNow interrupts a run that is sleeping; the InterruptedException is caught
            // and printed, and the task ends.
            reconnectPool.shutdownNow();
            reconnectPool = null;
        }
    }

    /**
     * Shares the object monitor with connect and close, so building, connecting and tearing down
     * never overlap. The client is built only when it is missing, and an already connected client
     * is left alone.
     */
    private synchronized void doClientConnection() {
        LogUtil.d(TAG, "mqtt doClientConnection");
        if (mqttAndroidClient == null) {
            buildMQTTClient();
        }

        if (mqttAndroidClient != null && !mqttAndroidClient.isConnected()) {
            try {
                //正在 连接中
                isConnecting = true;
                mqttAndroidClient.connect(mqttConnectOptions, null, iMqttActionListener);
            } catch (MqttException e) {
                // handled as a failed connect: reconnect scheduled, listeners told
                iMqttActionListener.onFailure(null, e);
            }
        } else {
            LogUtil.d(TAG, "mqtt is connected");
        }

    }

    public boolean isConnected() {
        // False both when no client exists and when the existing client is disconnected.
        return mqttAndroidClient != null && mqttAndroidClient.isConnected();
    }
}
