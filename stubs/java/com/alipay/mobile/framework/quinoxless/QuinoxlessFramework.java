/*
 * Stand-in for mPaaS's framework entry (mPaaS is a push service and its client, not served). With
 * no framework behind it, setup reports the application set up at once and init has nothing to
 * start.
 */
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;

public class QuinoxlessFramework {

    public static void setup(Application application, IInitCallback callback) {
        callback.onPostInit();
    }

    public static void init() {
    }
}
