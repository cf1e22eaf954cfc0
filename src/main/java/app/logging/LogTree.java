/*
 * Log destination that RootLogger asks through isLoggable before each log call.
 */
package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LogTree {

    boolean isLoggable( int priority, String tag);

    void log(int priority, @Nullable String tag, @NonNull String message);
}
