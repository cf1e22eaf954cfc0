/*
 * Reads the device's ANDROID_ID from Settings.Secure through the context's content resolver, fresh
 * on each call.
 */
package com.zenrilia.winmunet.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 应用/设备信息工具
 */
public class AppInfoUtil {

    /**
     * The device's id: its ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
