/*
 * Fans out each log call to the planted trees: the message is formatted, a throwable's stack trace
 * is appended, and every tree whose isLoggable accepts the level and tag receives the result.
 * logAtLevel and printLog are synchronized on the instance, so calls from different threads are
 * formatted and delivered one at a time.
 */
package app.logging;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import static app.logging.Preconditions.checkNotNull;
import static app.logging.Preconditions.isNullOrEmpty;

class RootLogger implements Logger {

    private final List<LogTree> trees =
            new ArrayList<>();
    /**
     * One-shot tag for each thread: popTag reads it and clears it, so a tag set on a thread
     * applies only to that thread's next log call.
     */
    private final ThreadLocal<String> tag = new ThreadLocal<>();

    @Override
    public void plant(LogTree logTree) {
        trees.add(checkNotNull(logTree));
    }

    @Override
    public void debugObject(Object object) {
        logAtLevel(Log.DEBUG, null, Preconditions.toSafeString(object));
    }

    @Override
    public void debug(String message, Object... args) {
        logAtLevel(Log.DEBUG, null, message, args);
    }

    @Override
    public void error(Throwable throwable, String message, Object... args) {
        logAtLevel(Log.ERROR, throwable, message, args);
    }

    @Override
    public void info(String message, Object... args) {
        logAtLevel(Log.INFO, null, message, args);
    }

    private synchronized void logAtLevel(int logLevel, @Nullable Throwable throwable, String message, Object... args) {
        checkNotNull(message);
        String tag = popTag();
        message = format(message, args);
        printLog(logLevel, tag, message, throwable);
    }

    private String format(String message, Object... args) {
        // With no args the message is used verbatim, so debug("50% done") is logged as written;
        // with args String.format is applied, so ("id=%d", 7) gives id=7.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private String popTag() {

        String currentTag = this.tag.get();
        if (currentTag != null) {
            this.tag.remove();
        }
        return currentTag;
    }

    private synchronized void printLog(int logLevel, String tag, String message, @Nullable Throwable throwable) {

        // Example: the message upload failed combined with an IOException becomes upload failed,
        // then " : ", then the stack trace.
        if (throwable != null && message != null) {
            message += " : " + Preconditions.getStackTraceString(throwable);
        }
        if (throwable != null && message == null) {
            message = Preconditions.getStackTraceString(throwable);
        }
        // Trees never receive an empty or null message, because either is replaced by a
        // placeholder.
        if (isNullOrEmpty(message)) {
            message = "Empty/NULL log message";
        }

        // Trees are consulted in the order they were planted, and a tree planted twice logs each
        // message twice.
        for (LogTree tree : trees) {
            if (tree.isLoggable(logLevel, tag)) {
                tree.log(logLevel, tag, message);
            }
        }
    }
}
