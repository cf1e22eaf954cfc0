/*
 * Stand-in for the uni-app runtime's page instance (the runtime is a whole host program and is not
 * served): it holds the Context the pages run in and takes the global events a module fires at the
 * pages. With no pages here, fireGlobalEventCallback delivers nowhere; a host that wants to see the
 * events subclasses this and overrides it.
 */
package io.dcloud.feature.uniapp;

import android.content.Context;

import java.util.Map;

public class UniSDKInstance {

    private final Context mContext;

    public UniSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }
}
