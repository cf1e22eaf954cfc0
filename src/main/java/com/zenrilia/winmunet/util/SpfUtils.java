/*
 * Wraps one private SharedPreferences file for string reads and writes; init is the only way to
 * get an instance.
 */
package com.zenrilia.winmunet.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具: init opens the private preferences file of the given name.
 */
public class SpfUtils {

    private final SharedPreferences sp;

    private SpfUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SpfUtils init(Context context, String name) {
        return new SpfUtils(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void putString(String key, String value) {
        // apply saves in the background, so a getString right after sees the new value before the
        // file is written.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
