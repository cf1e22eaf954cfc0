/*
 * Builds the ongoing notification for the MQTT service; tapping it starts the service that handles
 * a fixed action inside this app's package. On Android 8 and later it first makes sure a
 * high-importance notification channel exists, with lights and vibration off. Older versions set
 * high priority on the notification itself instead. The context comes from MqttComponent, so
 * attach must have run before buildNotification.
 */
package app.mqtt.client;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper extends MqttComponent{

    public NotificationManager notificationManager;

    public static NotificationHelper getInstance() {
        return NotificationHelperHolder.INSTANCE;
    }

    public Notification buildNotification() {
        if (notificationManager == null) {
            // Fetched on the first call and reused afterwards.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        PendingIntent pendingIntent;
        // From API 26 the PendingIntent starts the service with startForegroundService; before
        // that it uses startService. Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls
        // reuse one PendingIntent and update its extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setPackage limits the implicit action intent to this app's own components.
            pendingIntent = PendingIntent.getForegroundService(context, 0, new Intent("com.garnorio.complain.mqtt.service.ComplainMqttService").setPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getService(context, 0, new Intent("com.garnorio.complain.mqtt.service.ComplainMqttService").setPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel("com.garnorio.complain.mqttService");
            // The channel is created only when missing. Once it exists, the system keeps its
            // importance, lights and vibration settings, so changing them here would not alter it.
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel("com.garnorio.complain.mqttService",
                        "com.garnorio.complain",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableVibration(false);
                notificationChannel.enableLights(false);
                //创建通道
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // On Android 8 and later a notification needs the channel id set below to be shown.
            notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setContentTitle("正在工作")
                    .setContentText("聊天运行中")
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setChannelId("com.garnorio.complain.mqttService")
                    .setTicker("正在工作");
            notificationBuilder.build().sound = null;
            notificationBuilder.build().vibrate = null;
        } else {
            // Before Android 8 there are no channels, so priority and a vibration pattern with a
            // single zero delay are set on the notification itself.
            notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setContentTitle("正在工作")
                    .setContentText("聊天运行中")
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker("正在工作")
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setVibrate(new long[]{0L});
        }
        Notification notification = notificationBuilder.build();
        // Sound and vibrate are cleared on the returned object after build, so it carries neither
        // a sound nor a vibration pattern.
        notification.sound = null;
        notification.vibrate = null;
        return notification;
    }

    public NotificationHelper() {

    }

    /**
     * Nothing to prepare here; the NotificationManager is fetched lazily in buildNotification.
     */
    @Override
    public void initialize() {

    }

    public static class NotificationHelperHolder{
        public static final NotificationHelper INSTANCE = new NotificationHelper();
    }
}
