package com.zenrilia.winmunet.util;

import android.util.Log;

import com.garnorio.common.BaseLibManager;

/**
 * Prints the traffic of the SDK (requests and decoded answers) to logcat, in debug only.
 */
public class PrintUtil {
    public static final String TAG = "WinmunetHttp";

    public static void printLog(String msg) {
        if (BaseLibManager.getInstance().isDebug()) {
            Log.d(TAG, msg);
        }
    }
}
