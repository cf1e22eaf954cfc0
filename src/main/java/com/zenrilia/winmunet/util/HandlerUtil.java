package com.zenrilia.winmunet.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main thread, where the listeners of the SDK are called.
 */
public class HandlerUtil {
    private static Handler mainHandler;

    public static synchronized void postMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
