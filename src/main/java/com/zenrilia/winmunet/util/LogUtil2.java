/*
 * Minimal logging helper. appendToFile writes caller-stamped lines to a fixed file on external
 * storage, opening and closing the file on each call. The d overloads and println feed logcat
 * through a priority gate that drops everything below ERROR, so the d overloads never print.
 * println decorates the message with the class, method and line taken from the stack.
 */
package com.zenrilia.winmunet.util;

import android.os.Environment;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * appendToFile appends caller-tagged lines to a file on external storage. println sends ERROR and
 * above to logcat with the caller's class, method and line.
 */
public class LogUtil2 {

    public static final String TAG = "conwin";

    public static final boolean LOGGABLE = false;

    public static final boolean DEBUG = false;

    public static final String DEFAULT_TAG = "conwin";

    /**
     * Appends one line per call to "jietu_zenrilia.txt" in the external storage root. Frame 1 is the
     * method that called appendToFile, and time has one-second resolution.
     */
    public static void appendToFile(String logTAG, String msg) {
        String sDir = Environment.getExternalStorageDirectory().toString();
        String sFilePath = sDir + "/jietu_zenrilia.txt";
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        String sTime = sFormat.format(new Date());
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String logMsg = sTime + " " + makeLogDetailInfoString(logTAG, msg, caller) + "\r\n";

        // try-with-resources closes the writer even when the write fails; the IOException text is
        // then passed to e.
        try (FileWriter writer = new FileWriter(sFilePath, true)) {
            writer.write(logMsg);
            writer.flush();
        } catch (IOException ex) {
            e("", ex.toString());
        }
    }

    public static String makeLogDetailInfoString(String logTAG, String msg, StackTraceElement element) {
        return "[" + logTAG + "]-" + element.getFileName() + "(" + element.getLineNumber() + "): " + msg;
    }

    public static int d(String msg) {
        return d(null, msg);
    }

    public static int d(String tag, String msg) {
        return println(Log.DEBUG, tag, msg);

    }

    public static int d(String tag, String msg, Throwable tr) {
            return println(Log.DEBUG, tag, msg + '\n' + getStackTraceString(tr));

    }

    /**
     * msg is the format string; a stray % throws from String.format before println is called.
     */
    public static int d(String tag, String msg, Object... arguments) {
            return println(Log.DEBUG, tag, String.format(msg, arguments));

    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static void e(String tag, String msg) {
    }

    public static int println(int priority, String tag, String msg) {

        // Log.DEBUG is 3 and Log.ERROR is 6, so every d overload returns 0 here without printing.
        if (priority < Log.ERROR)
            return 0;


        try {
            String printTag;

            StackTraceElement[] list = new Throwable().getStackTrace();
            StackTraceElement caller;
            // Frame 0 is println and frame 1 its direct caller, so frame 2 is the caller's caller:
            // for a one-hop wrapper, that is the code that called the wrapper.
            caller = list[2];

            String className = caller.getFileName();
            String methodName = caller.getMethodName();
            int lineNumber = caller.getLineNumber();


            if (className != null && className.contains(".java")) {
                className = className.replace(".java","");
            }

            printTag = DEFAULT_TAG;
            if (tag != null)
                printTag = String.format("%s_%s", printTag, tag);
            // E.g. "[Foo.load(): 42] hello".
            msg = String.format("[%s.%s(): %d] %s", className, methodName, lineNumber, msg);


            // Returns Log.println's count of bytes written; a failure gives 0 after its trace is
            // printed.
            return Log.println(priority, printTag, msg);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return 0;
    }

}
