/*
 * Moves log writing off the calling thread. The sink posts each message to a Handler with the
 * priority as its what field and drops the tag; CsvFileHandler, running on its Looper, appends the
 * text to numbered CSV files in a log directory and moves to the next file once the current one
 * reaches a byte limit.
 */
package app.logging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import static app.logging.Preconditions.checkNotNull;

public class HandlerLogSink implements LogSink {
    private final Handler handler;

    public HandlerLogSink(Handler handler) {
        this.handler = checkNotNull(handler);
    }

    @Override
    public void log(int priority, String tag, String message) {
        checkNotNull(message);

        this.handler.sendMessage(handler.obtainMessage(priority, message));
    }

    public static class CsvFileHandler extends Handler {

        private final String logDir;
        /**
         * Limit checked before each append, so a file can grow past it by one message before the
         * next file is started.
         */
        private final int maxBytes;

        public CsvFileHandler(Looper looper, String logDir, int maxBytes) {
            super(checkNotNull(looper));
            this.logDir = checkNotNull(logDir);
            this.maxBytes = maxBytes;
        }

        @Override
        public void handleMessage(Message msg) {
            String content = (String) msg.obj;

            FileWriter fileWriter = null;
            // The target file is looked up again for every message, so rotation needs no stored
            // state. The writer is opened in append mode and closed after each message.
            File logFile = getLogFile(logDir, "logs");

            try {
                fileWriter = new FileWriter(logFile, true);

                writeLine(fileWriter, content);

                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException e1) {
                    }
                }
            }
        }

        /**
         * Scans logs_0.csv, logs_1.csv and so on until a name is free. Example with maxBytes 1000:
         * if logs_0 and logs_1 exist and logs_1 holds 1200 bytes, logs_2.csv is returned; at 800
         * bytes logs_1.csv is reused; with no files at all, logs_0.csv is returned.
         */
        private File getLogFile(String folderName, String fileName) {
            checkNotNull(folderName);
            checkNotNull(fileName);

            File folder = new File(folderName);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            int newFileCount = 0;
            File newFile;
            File existingFile = null;

            newFile = new File(folder, String.format("%s_%s.csv", fileName, newFileCount));
            while (newFile.exists()) {
                existingFile = newFile;
                newFileCount++;
                newFile = new File(folder, String.format("%s_%s.csv", fileName, newFileCount));
            }

            // Start a new file once the last existing one has reached the size limit
            if (existingFile != null) {
                if (existingFile.length() >= maxBytes) {
                    return newFile;
                }

                return existingFile;
            }

            return newFile;
        }

        private void writeLine(FileWriter fileWriter, String line) throws IOException {
            checkNotNull(fileWriter);
            checkNotNull(line);

            // The text is appended exactly as given and no line separator is added.
            fileWriter.append(line);
        }
    }
}
