/*
 * Stand-in for the uni-app runtime's WeChat callback activity: a plain Activity, so that the app's
 * WXEntryActivity exists under the name the WeChat SDK looks for.
 */
package io.dcloud.share.mm;

import android.app.Activity;

public class AbsWXCallbackActivity extends Activity {
}
