package com.evberex.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.evberex.ev_car_module.CarControlModule;

import io.dcloud.PandoraEntry;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import com.zenrilia.winmunet.mqtt.MqttServiceHost;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the uni-app runtime's part for the start and the tests (and Android's part of binding
 * Paho's MqttService): opens PandoraEntry (the app itself
 * comes from the manifest), creates CarControlModule with an instance whose context is that
 * activity, invokes a @UniJSMethod by name (on the main thread where uiThread = true, else on a
 * JS thread), runs the main looper until the answers come, and collects every callback answer
 * ("answer: ...", none once a plain invoke has released the callback) and global event
 * ("event NAME: ..."). While it waits, it also runs the phone's part that the start gives it.
 */
public class ModuleHost {

    public final List<String> out = new ArrayList<>();
    public final PandoraEntry activity;
    public final CarControlModule module = new CarControlModule();
    private final Handler jsThread;
    /** The phone's part that the start does while it waits (StartScenario); none in the tests. */
    Runnable phone;

    public ModuleHost() {
        MqttServiceHost.bind(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(PandoraEntry.class).setup().get();
        module.mUniSDKInstance = new UniSDKInstance(activity) {
            @Override
            public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
                add("event " + eventName + ": " + JSON.toJSONString(params));
            }
        };
        HandlerThread thread = new HandlerThread("JSThread");
        thread.start();
        jsThread = new Handler(thread.getLooper());
    }

    /** Runs the main looper 20 ms, then the phone's part, if the start gave one. */
    private void step() {
        idle(20);
        if (phone != null) {
            phone.run();
        }
    }

    void add(String line) {
        synchronized (out) {
            out.add(line);
        }
    }

    private int size() {
        synchronized (out) {
            return out.size();
        }
    }

    /** Calls one job and returns what came back within waitMs (then 300 ms of quiet). */
    public List<String> call(String methodName, String json, long waitMs) throws Exception {
        Method method = null;
        for (Method m : CarControlModule.class.getMethods()) {
            if (m.getName().equals(methodName) && m.isAnnotationPresent(UniJSMethod.class)) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("no @UniJSMethod " + methodName);
        }
        Object options = json == null || json.trim().isEmpty() ? null : JSON.parseObject(json);
        UniJSCallback callback = new UniJSCallback() {
            private boolean released;

            @Override
            public synchronized void invoke(Object data) {
                invokeAndKeepAlive(data);
                released = true;
            }

            @Override
            public synchronized void invokeAndKeepAlive(Object data) {
                if (!released) {
                    add("answer: " + data);
                }
            }
        };
        Method target = method;
        Runnable invoke = () -> {
            try {
                target.invoke(module, options, callback);
            } catch (Exception e) {
                add("error: " + (e.getCause() != null ? e.getCause() : e));
            }
        };
        if (method.getAnnotation(UniJSMethod.class).uiThread()) {
            return perform(invoke, waitMs);
        }
        return perform(() -> {
            CountDownLatch done = new CountDownLatch(1);
            jsThread.post(() -> {
                invoke.run();
                done.countDown();
            });
            while (done.getCount() > 0) {
                step();
            }
        }, waitMs);
    }

    /**
     * Runs an action (a job, or the user's or the phone's part in the start) on this thread and
     * returns what came back within waitMs (then 300 ms of quiet).
     */
    public List<String> perform(Runnable action, long waitMs) {
        int before = size();
        action.run();
        long deadline = System.currentTimeMillis() + waitMs;
        long quietUntil = Long.MAX_VALUE;
        int seen = size();
        while (System.currentTimeMillis() < Math.min(deadline, quietUntil)) {
            step();
            if (size() != seen || (seen > before && quietUntil == Long.MAX_VALUE)) {
                seen = size();
                quietUntil = System.currentTimeMillis() + 300;
            }
        }
        synchronized (out) {
            return new ArrayList<>(out.subList(before, out.size()));
        }
    }

    /** Runs the main looper until `out` holds at least `lines` lines (or waitMs is up). */
    public List<String> waitFor(int lines, long waitMs) {
        long deadline = System.currentTimeMillis() + waitMs;
        while (size() < lines && System.currentTimeMillis() < deadline) {
            step();
        }
        synchronized (out) {
            return new ArrayList<>(out);
        }
    }

    public List<String> call(String methodName, String json) throws Exception {
        return call(methodName, json, 8000);
    }

    /** Runs the main looper, its clock keeping pace, while other threads work. */
    public static void idle(long sleepMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(sleepMs));
        try {
            Thread.sleep(sleepMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
