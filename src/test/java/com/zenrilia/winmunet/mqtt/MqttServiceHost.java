package com.zenrilia.winmunet.mqtt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Does Android's part for the Paho MqttService under Robolectric: bind() creates the service and
 * hands its binder to whoever binds it (MqttAndroidClient.connect does), and runUntil() runs the
 * main looper, where MqttAndroidClient and LocalBroadcastManager post their answers, its clock
 * keeping pace with the real one so that delayed posts come due.
 */
public final class MqttServiceHost {

    private MqttServiceHost() {
    }

    public static void bind(Application app) {
        Intent intent = new Intent(app, MqttService.class);
        IBinder binder = Robolectric.buildService(MqttService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, MqttService.class), binder);
    }

    /** Runs the main looper until the condition holds (true) or the time is up (false). */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
