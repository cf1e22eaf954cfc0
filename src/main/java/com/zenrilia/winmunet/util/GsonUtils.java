package com.zenrilia.winmunet.util;

import com.google.gson.Gson;

/**
 * JSON text of an object through one shared Gson; null fields are left out.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
