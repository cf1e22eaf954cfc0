/*
 * Stand-in for the uni-app runtime's launcher activity, which hosts the JavaScript pages: a plain
 * Activity that the module's dialogs, toasts and page callbacks can use as their context.
 */
package io.dcloud;

import android.app.Activity;

public class PandoraEntry extends Activity {
}
