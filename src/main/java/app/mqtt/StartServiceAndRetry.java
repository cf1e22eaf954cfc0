/*
 * Deferred first step of sendWhenConnected when the service is down. It starts CMService through
 * the manager, then 2000 ms later passes itself to DelayedSend, which sends the saved token,
 * message and callback. run must execute on a thread with a Looper because it creates a Handler.
 */
package app.mqtt;

import android.os.Handler;

import com.garnorio.complain.listener.ApiCallback;

public class StartServiceAndRetry implements Runnable {

    public final MqttManager manager;

    public final String token;

    public final String message;

    public final ApiCallback callback;

    public StartServiceAndRetry(MqttManager manager, String token, String message, ApiCallback callback) {
        this.manager = manager;
        this.token = token;
        this.message = message;
        this.callback = callback;
    }


    @Override
    public void run() {
        manager.startService();
        new Handler().postDelayed(new DelayedSend(this), 2000);
    }

}
