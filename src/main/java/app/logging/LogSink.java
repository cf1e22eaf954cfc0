package app.logging;

/**
 * Represents the Logging Sink
 */
public interface LogSink {

    /**
     * The priority is an android.util.Log level, as AndroidLogSink passes it straight to
     * Log.println.
     */
    void log(int logLevel, String tag, String message);

}
