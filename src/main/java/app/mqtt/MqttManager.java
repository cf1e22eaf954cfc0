/*
 * Singleton front end for MQTT messaging: it starts and stops the CMService service, connects the
 * shared MqttClient, publishes on the upload topic and resubscribes the download topic. Sends are
 * deferred with fixed Handler delays rather than waiting for connect callbacks. If the connection
 * is still down when the delay ends, publish reports the failure through the callback. The context
 * must be set before connect or startService is used.
 */
package app.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import app.mqtt.client.MqttClient;
import app.util.ServiceChecker;

import com.garnorio.common.util.LogUtil;
import com.garnorio.complain.listener.ApiCallback;
import com.garnorio.complain.mqtt.bean.MqttSubscriber;
import com.garnorio.complain.mqtt.callback.CListener;
import com.garnorio.complain.mqtt.service.CMService;

import org.eclipse.paho.client.mqttv3.IMqttToken;

public class MqttManager {

    /**
     * Used to start the service and attach the client; while it is null, sendWhenConnected skips
     * the service check.
     */
    public Context context;

    /**
     * Intent from the last startService call, kept so stopService stops that same service.
     */
    public Intent serviceIntent;

    public void setContext(Context context) {
        this.context = context;
    }

    public static MqttManager getInstance() {
        return MqttManagerHolder.INSTANCE;
    }

    public MqttManager() {
    }

    public void sendWhenConnected(final String token, final String message, final ApiCallback apiCallback) {
        // 如果服务未启动,进行启动
        if (!MqttClient.getInstance().isConnected() && context != null && !ServiceChecker.isServiceRunning(context, CMService.class.getName())) {
            LogUtil.d("mqtt-CMService未启动-启动中->\n" + message);
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one.
            new Handler().postDelayed(new StartServiceAndRetry(this, token, message, apiCallback), 1500);
            return;
        }
        if (!MqttClient.getInstance().isConnected()) {
            LogUtil.d("mqtt-is not Connected-连接中->\n" + message);
            getInstance().connect();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("mqtt-delaySend2");
                    getInstance().sendMessage(token, message, apiCallback);
                }
            }, 2000);
        } else {
            LogUtil.d("mqtt-Send");
            getInstance().sendMessage(token, message, apiCallback);
        }
    }

    public void sendMessage(String token, final String message, final ApiCallback apiCallback) {
        LogUtil.d("mqtt-send->\n" + message);
        // Subscribes the reply topic if it is not recorded yet. The subscribe is asynchronous and
        // takes no callback, so the publish does not wait for it.
        if (!MqttClient.getInstance().isSubscribed(MqttConfig.getInstance().getDownloadTopic())) {
            MqttClient.getInstance().subscribe(MqttConfig.getInstance().getDownloadTopic(), null);
        }
        // Publish success becomes onResponse("", 0); any failure passes the client's code and
        // message on.
        MqttClient.getInstance().publish(MqttConfig.getInstance().getUploadTopic(), message, new CListener<IMqttToken>() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                if (apiCallback != null) {
                    apiCallback.onResponse("", 0);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (apiCallback != null) {
                    apiCallback.onError(code, msg);
                }
            }
        });
    }

    /**
     * attach throws when context is null; reconnect then tears down any old client and connects a
     * fresh one after 100 ms.
     */
    public void connect() {
        MqttClient.getInstance().attach(context);
        MqttClient.getInstance().reconnect(new MqttSubscriber() {
            @Override
            public void connectSuccess(String reconnect) {
                super.connectSuccess(reconnect);
            }
        });
    }

    public void disconnect() {
        MqttClient.getInstance().disconnect();
    }

    public void startService() {
        LogUtil.d("startService->CMService");
        serviceIntent = new Intent(context, CMService.class);
        // From API 26 a background app has to use startForegroundService, and the started service
        // must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        }else {
            context.startService(serviceIntent);
        }

    }

    public void stopService() {
        if (serviceIntent != null) {
            context.stopService(serviceIntent);
        }
    }

    public void subscribeDownlink(ApiCallback apiCallback) {
        // Resubscribes by unsubscribing the download topic first; on success the ConnectWrapper
        // subscribes it again. Because a successful unsubscribe drops the topic from the client's
        // map, that subscribe is not skipped as a duplicate. An unsubscribe failure reaches
        // apiCallback as onError(-1, "").
        unsubscribeDownlink(new ConnectWrapper(this,apiCallback));
    }

    public void unsubscribeDownlink(ApiCallback apiCallback){
        MqttClient.getInstance().unsubscribe(MqttConfig.getInstance().getDownloadTopic(), new CListener<IMqttToken>() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                if (apiCallback != null) {
                    apiCallback.onResponse("",0);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (apiCallback != null) {
                    apiCallback.onError(-1,"");
                }
            }
        });
    }

    public static class MqttManagerHolder {
        public static final MqttManager INSTANCE = new MqttManager();
    }

}
