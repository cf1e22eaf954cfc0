/*
 * Stores the application Context in the static appContext once onCreate has run the
 * DCloudApplication setup.
 */
package com.evberex.iCarProdAndroid;

import android.content.Context;

import io.dcloud.application.DCloudApplication;

public class MyApplication extends DCloudApplication {
    public static Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
