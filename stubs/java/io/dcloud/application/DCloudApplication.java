/*
 * Stand-in for the uni-app runtime's Application class (the runtime is a whole host program and is
 * not served): a plain Application, so that the app's own subclass runs its onCreate.
 */
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
