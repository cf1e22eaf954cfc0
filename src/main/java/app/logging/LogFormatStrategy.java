/*
 * Turns a level, an optional tag and a message into output, and log trees delegate to it.
 */
package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LogFormatStrategy {
    void log(int logLevel, @Nullable String tag, @NonNull String message);
}
