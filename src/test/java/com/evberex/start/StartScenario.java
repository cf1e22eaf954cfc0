package com.evberex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evberex.iCarProdAndroid.push.MyPushMsgService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start's scenario, run by Start under Robolectric: each non-blank line of the calls file
 * (system property "calls") is `methodName {json options}`, with `#` lines as comments, or the
 * user's or the phone's part: `tap <text>`, `push {json}`, `install <package>` (README). It prints
 * each line and what came back, with what the phone shows meanwhile: toasts, dialogs,
 * notifications, the module's log lines, and the activities that are opened. Android's part:
 * activities of this app are created, due alarms fire, and unbinding a service calls no
 * onServiceDisconnected.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScenario {

    private static final String MODULE_TAG = "ICar_CarControlManager";

    private final Application app = RuntimeEnvironment.getApplication();
    private final Set<Object> shown = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Data folders that install made, parents first; removed at the end. */
    private final List<File> made = new ArrayList<>();
    private ModuleHost host;
    private MyPushMsgService pushService;
    private int pushes;
    private int toasts;
    private int logs;

    @Test
    public void run() throws Exception {
        vehiclebackend.VehicleBackend.start();
        vehiclebackend.VehicleBroker.start();
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // The phone holds what the manifest requests once the app is installed and allowed.
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (requested != null) {
            shadowOf(app).grantPermissions(requested);
        }
        host = new ModuleHost();
        host.phone = this::phone;
        long waitMs = Long.getLong("wait", 8000);
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                int space = line.indexOf(' ');
                String method = space < 0 ? line : line.substring(0, space);
                String arg = space < 0 ? null : line.substring(space + 1).trim();
                System.out.println(">> " + line);
                List<String> got;
                try {
                    if (method.equals("tap")) {
                        got = host.perform(() -> tap(arg), waitMs);
                    } else if (method.equals("push")) {
                        got = host.perform(() -> push(JSON.parseObject(arg)), waitMs);
                    } else if (method.equals("install")) {
                        got = host.perform(() -> install(arg), waitMs);
                    } else {
                        got = host.call(method, arg, waitMs);
                    }
                } catch (Exception e) {
                    System.out.println("   error: " + e);
                    continue;
                }
                if (got.isEmpty()) {
                    System.out.println("   (no answer)");
                }
                for (String answer : got) {
                    System.out.println("   " + answer);
                }
            }
        } finally {
            for (int i = made.size() - 1; i >= 0; i--) {
                made.get(i).delete();
            }
        }
    }

    /** Android's part and what the phone shows, done while the host waits. */
    private void phone() {
        // Robolectric's auto-schedule counts every alarm from elapsedRealtime, so an RTC alarm
        // (Paho's keep-alive ping) would never come due: due alarms are fired here instead.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            boolean wall = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
            if (alarm.getTriggerAtMs() <= (wall ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) {
                try {
                    shadowOf(alarms).fireAlarm(alarm);
                } catch (IllegalArgumentException rescheduledMeanwhile) {
                    // its owner set it anew since the list was read; it fires when that is due
                }
            }
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ComponentName component = intent.getComponent();
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                host.add("shows " + component.getClassName());
                try {
                    Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup();
                } catch (ClassNotFoundException e) {
                    host.add("error: " + e);
                }
            } else {
                host.add("opens " + (intent.getData() != null ? intent.getDataString()
                        : component != null ? component.flattenToShortString() : intent.toUri(0)));
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            host.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs().toArray(new Dialog[0])) {
            // Shown once laid out, so that a list shows its rows.
            if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView().isLaidOut() && shown.add(dialog)) {
                List<String> texts = new ArrayList<>();
                walk(dialog.getWindow().getDecorView(), texts, null);
                host.add("dialog: " + String.join(" ", texts));
            }
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            if (shown.add(notification)) {
                Intent open = shadowOf(notification.contentIntent).getSavedIntent();
                Bundle extras = open.getExtras();
                TreeMap<String, Object> values = new TreeMap<>();
                for (String key : extras != null ? extras.keySet() : Collections.<String>emptySet()) {
                    values.put(key, extras.get(key));
                }
                host.add("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                        + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + " | a tap opens "
                        + open.getComponent().getClassName() + " " + values);
            }
        }
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(MODULE_TAG);
        for (; logs < items.size(); logs++) {
            host.add("log " + "VDIWEA".charAt(items.get(logs).type - 2) + ": " + items.get(logs).msg);
        }
    }

    /**
     * Collects the texts that a view shows, a tappable one in brackets; with a text to tap, taps
     * the first tappable view that shows it instead, on its own thread, and returns true.
     */
    private static boolean walk(View view, List<String> texts, String tap) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            if (view.isClickable() && text.equals(tap)) {
                view.post(view::performClick);
                return true;
            }
            texts.add(view.isClickable() ? "[" + text + "]" : text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (walk(((ViewGroup) view).getChildAt(i), texts, tap)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The user taps the button or list row that shows this text in the dialog on top. */
    private void tap(String text) {
        Dialog[] dialogs = ShadowDialog.getShownDialogs().toArray(new Dialog[0]);
        for (int i = dialogs.length - 1; i >= 0; i--) {
            if (dialogs[i] != null && dialogs[i].isShowing()) {
                if (!walk(dialogs[i].getWindow().getDecorView(), new ArrayList<>(), text)) {
                    host.add("nothing to tap shows " + text);
                }
                return;
            }
        }
        host.add("no dialog shows");
    }

    /** The push channel delivers to the app's push service, as the mPaaS stand-in documents. */
    private void push(JSONObject delivered) {
        Intent intent = new Intent(app, MyPushMsgService.class);
        for (String key : delivered.keySet()) {
            intent.putExtra(key, delivered.getString(key));
        }
        if (pushService == null) {
            pushService = Robolectric.buildService(MyPushMsgService.class, intent).create().get();
        }
        pushService.onStartCommand(intent, 0, ++pushes);
    }

    /** Puts an app on the phone: the package, and its data folder, which the map check looks for. */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        File data = new File("/data/data/" + packageName);
        List<File> missing = new ArrayList<>();
        for (File folder = data; folder != null && !folder.exists(); folder = folder.getParentFile()) {
            missing.add(0, folder);
        }
        data.mkdirs();
        made.addAll(missing);
        host.add("installed " + packageName + (data.isDirectory() ? "" : ", but " + data + " could not be made (needs root)"));
    }
}
