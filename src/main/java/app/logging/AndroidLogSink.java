/*
 * Writes each message to the Android system log at the given priority through Log.println, using
 * NO_TAG when no tag is given.
 */
package app.logging;

import android.util.Log;

import static app.logging.Preconditions.checkNotNull;

public class AndroidLogSink implements LogSink {

    @Override
    public void log(int priority, String tag, String message) {
        checkNotNull(message);

        if (tag == null) tag = "NO_TAG";
        Log.println(priority, tag, message);
    }
}
