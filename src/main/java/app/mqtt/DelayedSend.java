/*
 * Performs the deferred send for StartServiceAndRetry, handing its saved token, message and
 * callback to MqttManager.sendMessage when run.
 */
package app.mqtt;

import com.garnorio.common.util.LogUtil;

public class DelayedSend implements Runnable {

    public final StartServiceAndRetry retry;

    public DelayedSend(StartServiceAndRetry retry) {
        this.retry = retry;
    }

    @Override
    public void run() {
        LogUtil.d("mqtt-delaySend");
        MqttManager.getInstance().sendMessage(retry.token, retry.message, retry.callback);
    }

}
