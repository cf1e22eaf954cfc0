/*
 * Stand-in for mPaaS's push service base class (mPaaS is a push service and its client, not
 * served). The push channel starts the app's subclass with what it delivers: an intent with the
 * extra "token" hands over the device's push token, one with "msgId" (and "title", "content") a
 * message.
 */
package com.alipay.pushsdk.content;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alipay.pushsdk.data.MPPushMsg;

public abstract class MPPushMsgServiceAdapter extends Service {

    protected abstract void onTokenReceive(String token);

    protected abstract boolean onMessageReceive(MPPushMsg msg);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("token")) {
            onTokenReceive(intent.getStringExtra("token"));
        }
        if (intent != null && intent.hasExtra("msgId")) {
            onMessageReceive(new MPPushMsg(intent.getStringExtra("msgId"),
                    intent.getStringExtra("title"), intent.getStringExtra("content")));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
