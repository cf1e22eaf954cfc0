/*
 * Handles push-channel callbacks. The token is kept in CarControlConfig.MPPush_TOKEN for other
 * code to read. Each incoming message becomes a system notification that opens PandoraEntry and
 * passes the message id, title and content as extras.
 */
package com.evberex.iCarProdAndroid.push;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.alipay.pushsdk.data.MPPushMsg;
import com.blankj.utilcode.util.NotificationUtils;
import com.evberex.ev_car_module.common.CarControlConfig;
import com.evberex.iCarProdAndroid.MyApplication;
import com.evberex.iCarProdAndroid.R;

import io.dcloud.PandoraEntry;

public class MyPushMsgService extends MPPushMsgServiceAdapter {

    int id = 1;

    @Override
    protected void onTokenReceive(String token) {
        // A null token leaves any previously stored token in place.
        if (token != null) {
            CarControlConfig.MPPush_TOKEN = token;
        }
        Log.d("MyPushMsgService", "收到自建通道 token: " + token);
    }

    @Override
    protected boolean onMessageReceive(MPPushMsg mpPushMsg) {
        // 推送标题、消息内容、消息uuid
        String msgID = mpPushMsg.getId();
        String msgTitle = mpPushMsg.getTitle();
        String msgContent = mpPushMsg.getContent();

        // 打印结果
        Log.d("MyPushMsgService", "从自建通道收到消息：" + mpPushMsg.toString());
        Intent intent = new Intent(MyApplication.appContext, PandoraEntry.class);
        // With SINGLE_TOP, a PandoraEntry already at the top of the stack receives the intent
        // instead of a new copy being started.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("msgId", msgID);
        intent.putExtra("title",msgTitle);
        intent.putExtra("content",msgContent);
        // Ids count up from 1 per service instance, so the first message posts id 1 and the next
        // id 2, and each new notification is added rather than replacing the earlier one. The id
        // is also the request code of the content intent, so each keeps its own message's extras.
        int finalId = id++;
        NotificationUtils.notify(finalId, builder -> builder.setSmallIcon(R.drawable.push)
                .setContentTitle(msgTitle)
                .setContentText(msgContent)
                .setContentIntent(PendingIntent.getActivity(MyApplication.appContext,finalId,intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true));
        return true;
    }
}
