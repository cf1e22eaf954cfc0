/*
 * Exercises MyPushMsgService directly. onTokenReceive stores the token in the static
 * CarControlConfig.MPPush_TOKEN and keeps the old one when given null. Each onMessageReceive posts
 * its own notification, and tapping it opens PandoraEntry with the message's id, title and content
 * as extras.
 */
package com.evberex.iCarProdAndroid.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.data.MPPushMsg;
import com.evberex.ev_car_module.common.CarControlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import io.dcloud.PandoraEntry;

@RunWith(RobolectricTestRunner.class)
public class MyPushMsgServiceTest {

    /**
     * A fresh service is built and created for each test, since JUnit makes a new instance per
     * test method.
     */
    private final MyPushMsgService service = Robolectric.buildService(MyPushMsgService.class).create().get();

    @Test
    public void tokenIsKeptAndANullTokenKeepsTheOldOne() {
        service.onTokenReceive("t1");
        // A null token must leave "t1" in place.
        service.onTokenReceive(null);
        assertEquals("t1", CarControlConfig.MPPush_TOKEN);
    }

    @Test
    public void eachMessagePostsANotificationOpeningPandoraEntry() {
        service.onMessageReceive(new MPPushMsg("m1", "Title", "Body"));
        service.onMessageReceive(new MPPushMsg("m2", "Next", "More"));

        ShadowNotificationManager manager = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        // Two messages give two notifications, so the second does not replace the first.
        assertEquals(2, manager.size());
        // Notification ids here follow arrival order, from 1.
        Notification first = manager.getNotification(1);
        assertEquals("Title", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", first.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent is the one the notification's PendingIntent would fire on a tap.
        Intent opens = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(PandoraEntry.class.getName(), opens.getComponent().getClassName());
        assertEquals("m1", opens.getStringExtra("msgId"));
        assertEquals("Title", opens.getStringExtra("title"));
        assertEquals("Body", opens.getStringExtra("content"));
        assertEquals("Next", manager.getNotification(2).extras.getString(Notification.EXTRA_TITLE));
    }
}
