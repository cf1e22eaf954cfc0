/*
 * Static logging front end over android.util.Log. The v/d/i/w/e overloads pass their level's print
 * flag into println as isPrint. println can do three separate things with one message: append a
 * timestamped line through FileUtil.setLogStr, print to logcat with the first caller outside this
 * class, and queue a formatted line to the SaveLogThread. All state lives in static fields shared
 * by every thread, and isPrintAll starts false, so nothing reaches logcat until setPrint(true).
 * startSaveLog must run before anything is queued for the background file, and stopSaveLog ends
 * that thread.
 */
package com.zenrilia.winmunet.util;

import android.util.Log;

import com.garnorio.common.util.DateUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class LogUtil {
	
	public static final String TAG = "LogUtil";
	
	/**
	 * Makes the two buildPrintTag methods pick LogTag.simpleClassName over className.
	 */
	public static boolean printSimpleClassName = true;

	/**
	 * Per-level switches that the v/d/i/w/e methods pass to println as isPrint; each one only
	 * prints while isPrintAll is also true.
	 */
	public static boolean printV;
	public static boolean printD;
	public static boolean printI;
	public static boolean printW;
	public static boolean printE;

	public static boolean saveV;
	public static boolean saveD;
	public static boolean saveI;
	public static boolean saveW;
	public static boolean saveE;

	/**
	 * True only while saveLogThread is running. println and saveLog read the thread once and
	 * queue through it while this is set and the thread is still there.
	 */
	public static boolean enableSaveLog;
	
	/**
	 * Non-null between startSaveLog and stopSaveLog; readers copy it to a local before use because
	 * stopSaveLog may set it to null from another thread.
	 */
	public static SaveLogThread saveLogThread;

	public static boolean LOG_DEBUG = true;
	public static boolean isInit = true;

	/**
	 * Directory prefix and file name set by init; they are joined by plain concatenation, so the
	 * directory needs its trailing separator, e.g. "/data/logs/" plus "a.txt".
	 */
	public static String EnvironmentPath = "";
	public static String fileName = "";

	public static void setPrint(boolean isPrint ) {
		isPrintAll = isPrint;
	}
	public static void setIsShowFun(boolean isShowFun ) {
		isShowFunAll = isShowFun;
	}

	/**
	 * Master switch for logcat output, false until setPrint(true); isShowFunAll likewise gates the
	 * caller decoration and the trailing arrow.
	 */
	public static boolean isPrintAll;
	public static boolean isShowFunAll =true;

	/**
	 * Records the path and name, then prepares the directory. If the directory exists but holds no
	 * file of that name, its contents are wiped; if it is missing, it is created with mkdir, which
	 * makes one level only. Failures are caught and only logged.
	 */
	public static void init( boolean print, String environmentPath, String logFileName) {

		Log.i(TAG,"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX  init");
		Log.i(TAG,"init: EnvironmentPath  =" +environmentPath);

		EnvironmentPath  = environmentPath;
		fileName  = logFileName;

		File file = new File(EnvironmentPath);
		String sLogFilePath = EnvironmentPath + fileName;
		File logFile = new File(sLogFilePath);

		Log.i(TAG,"init: EnvironmentPath exists  =" +file.exists());

		Log.i(TAG, "init: sLogFilePath  =" +sLogFilePath + ",.exists()=" +logFile.exists());

		try{
			if (file.exists() && !logFile.exists() ) {
				Log.i(TAG,"XXXXXXXX deleteLog" );
				deleteFile(file);
			}else if (!file.exists()){
				Log.i(TAG,"mkdir log" );
				file.mkdir();
			}
		}catch (Exception e){
			Log.i(TAG,"XXXXXXXX deleteLog error" +e.toString());
		}
	}

	/**
	 * Recursively deletes every plain file under the path but keeps the directories themselves:
	 * for dir/a.txt and dir/sub/b.txt, both files go and dir and dir/sub remain.
	 */
	public static void deleteFile(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteFile(files[i]);
			}
		} else if (file.exists()) {
			file.delete();
		}
	}

	public static void setPrintSimpleClassName(boolean printSimpleClassName) {
		LogUtil.printSimpleClassName = printSimpleClassName;
	}

	public static void setPrintLogLevel(boolean printV, boolean printD, boolean printI, boolean printW, boolean printE) {
		LogUtil.printV = printV;
		LogUtil.printD = printD;
		LogUtil.printI = printI;
		LogUtil.printW = printW;
		LogUtil.printE = printE;
	}
	
	public static void setSaveLogLevel(boolean saveV, boolean saveD, boolean saveI, boolean saveW, boolean saveE) {
		LogUtil.saveV = saveV;
		LogUtil.saveD = saveD;
		LogUtil.saveI = saveI;
		LogUtil.saveW = saveW;
		LogUtil.saveE = saveE;
	}
	
	/**
	 * Synchronized on the class together with stopSaveLog. The writer opens the file before the
	 * flag is set, so a failing open throws out with enableSaveLog still false; a second call
	 * while the thread runs does nothing.
	 */
	synchronized public static void startSaveLog(String fileFullName, String logFormat) throws Exception {
		if( !enableSaveLog ) {
			saveLogThread = new SaveLogThread(fileFullName, logFormat);
			saveLogThread.start();
			
			enableSaveLog = true;
		}
	}
	
	/**
	 * Clears the flag first so later println and saveLog calls stop queuing, then asks the thread
	 * to end; lines still queued when the thread notices the stop are not written.
	 */
	synchronized public static void stopSaveLog() {
		if( enableSaveLog ) {
			enableSaveLog = false;
			
			saveLogThread.stopSave();
			saveLogThread = null;
		}
	}

	/**
	 * Default overload: saves to "log_my.txt" with caller decoration on.
	 */
	public static int println(int priority, String tag, String msg, boolean isPrint, boolean isSaveLog) {
		return  println(priority,tag, msg, isPrint,isSaveLog,"log_my.txt",true);
	}
	/**
	 * Always returns 0. isPrint is the caller's level flag and is combined with isPrintAll;
	 * isShowFun is combined with isShowFunAll for both the saved and the printed forms.
	 */
	public static int println(int priority, String tag, String msg, boolean isPrint, boolean isSaveLog , String fileName ,boolean isShowFun) {
		String  orgmsg =msg;
		// The FileUtil line gets a timestamp and an arrow; with decoration on it also gets a
		// trailing "    ←", but never the caller details.
		if (isSaveLog) {
			String saveMsg = DateUtil.getTime(System.currentTimeMillis(), DateUtil.yyyyMMddHHmmssSSS1) +" →  "+ orgmsg ;
			if(isShowFunAll && isShowFun) {
				saveMsg = DateUtil.getTime(System.currentTimeMillis(), DateUtil.yyyyMMddHHmmssSSS1) +" →  "+ String.format("%s", orgmsg) + "    ←" ;
			}
			FileUtil.setLogStr(fileName,saveMsg);
		}
		// Stays the plain tag unless the decorated tag was built before a failure
		String printTag = tag;
		if ( isPrintAll && isPrint) {

		try {
			// Frames are listed innermost first: 0 is println itself, then any LogUtil overloads,
			// then the caller. list[2] is the fallback if every frame's file name matches.
			StackTraceElement[] list = new Throwable().getStackTrace();
			StackTraceElement caller;
			caller = list[2];
			// First frame outside this class is the caller
			for (int i = 0, N = list.length;i < N; ++i) {
				// Matching on the file name also skips frames from LogUtil2.java, since that name
				// contains "LogUtil".
				if(list[i].getFileName().contains("LogUtil")){
					continue;
				}
				caller = list[i];
				break;
			}
			
			String className = caller.getFileName();
			String methodName = caller.getMethodName();
			int lineNumber = caller.getLineNumber();
			
			// Turns "Foo.java" into "Foo" for the decorated message.
			if (className != null && className.contains(".java")) 
				className = className.replace(".java", "");
			
			String fullTag = TAG;
			if (tag != null) 
				fullTag = String.format("%s_%s", TAG, tag);
			printTag = fullTag +"→  ";
			if(isShowFunAll && isShowFun) {
				String outMsg = String.format("[%s.%s(): %d](%s)  %s", className, methodName, lineNumber, Thread.currentThread().getName(),orgmsg);
				outMsg = outMsg + "    ←" ;
				msg = outMsg;
			}


			Log.println(priority, printTag, msg);
		} catch(Throwable t) {
			t.printStackTrace();
			Log.e(printTag, "error " + t.toString());
		}
		}

		// Copied once so that a concurrent stopSaveLog nulling the field cannot change it between
		// the check and save. Tag and message here are the decorated ones only when logcat
		// printing ran; otherwise the raw tag is used, which may be null and then formats as
		// "null".
		SaveLogThread thread = saveLogThread;
		if (enableSaveLog && thread != null) {
			GregorianCalendar gc = new GregorianCalendar();
			int year = gc.get(Calendar.YEAR);
			int month = gc.get(Calendar.MONTH) + 1;
			int date = gc.get(Calendar.DAY_OF_MONTH);
			int hour = gc.get(Calendar.HOUR_OF_DAY);
			int minute = gc.get(Calendar.MINUTE);
			int second = gc.get(Calendar.SECOND);
			int millis = gc.get(Calendar.MILLISECOND);

			// Fields are space-padded, not zero-padded: month 3 gives " 3" and millis 45 gives "
			// 45".
			String format = String.format(Locale.getDefault(), DATE_TIME_FMT, year, month, date, hour, minute, second, millis);
			// priority fills a %s slot, so the level shows as its number, e.g. 3 for DEBUG.
			String str = String.format(Locale.getDefault(), SAVE_LOG_FMT, format, android.os.Process.myPid(), priority, printTag, msg);


			thread.save(str);
		}
		
		return 0;
	}

	/**
	 * Reads the name fields of the given LogTag, choosing between them by printSimpleClassName.
	 */
	public static String buildPrintTag(LogTag tag) {
		String printTag;
		
		if (printSimpleClassName) {
			printTag = tag.simpleClassName;
		} else {
			printTag = tag.className;
		}
		
		return printTag;
	}
	
	public static String buildPrintTagWithLine(LogTag tag) {
		String printTag;
		
		if (printSimpleClassName) {
			printTag = tag.simpleClassName;
		} else {
			printTag = tag.className;
		}
		
		printTag = String.format(Locale.getDefault(), PRINT_TAG_FMT, printTag, tag.methodName, tag.line);
		
		return printTag;
	}
	
	public static String buildPrintMsg(LogTag tag, String msg) {
		// For the same values this gives "load:(Line:42): msg".
		return String.format(Locale.getDefault(), PRINT_MSG_FMT, tag.methodName, tag.line, msg);
	}
	
	/**
	 * Null gives an empty string; otherwise the full printStackTrace text, including any cause
	 * chain, is captured through a StringWriter.
	 */
	public static String buildPrintMsg(Throwable tr) {
		if (tr == null) return "";
		
		StringWriter sw = new StringWriter();
		PrintWriter  pw = new PrintWriter(sw);
		tr.printStackTrace(pw);
		pw.flush();
		
		return sw.toString();
	}
	
	/**
	 * Uses the same line layout as println's queued form but takes a caller-chosen level string;
	 * the line is built even when no thread runs and is then dropped.
	 */
	public static void saveLog(String level, String tag, String msg) {
		GregorianCalendar gc = new GregorianCalendar();
		int year   = gc.get(Calendar.YEAR);
		int month  = gc.get(Calendar.MONTH) + 1;
		int date   = gc.get(Calendar.DAY_OF_MONTH);
		int hour   = gc.get(Calendar.HOUR_OF_DAY);
		int minute = gc.get(Calendar.MINUTE);
		int second = gc.get(Calendar.SECOND);
		int millis = gc.get(Calendar.MILLISECOND);
		
		String format = String.format(Locale.getDefault(), DATE_TIME_FMT, year, month, date, hour, minute, second, millis);
		String str = String.format(Locale.getDefault(), SAVE_LOG_FMT, format, android.os.Process.myPid(), level, tag, msg);
		
	    
	    SaveLogThread thread = saveLogThread;
	    if( enableSaveLog && thread != null ) {
	    	thread.save(str);
	    }
	}
	
	public static int v(String msg) {
		return v(null, msg);
	}

	public static int v(String msg, boolean isSaveLog) {
		return v(null, msg,isSaveLog);
	}

	/**
	 * Tagged forms pass printV as isPrint and, unless told otherwise, false for isSaveLog.
	 */
	public static int v(String tag, String msg) {
		return println(Log.VERBOSE, tag, msg, printV, false);
	}

	public static int v(String tag, String msg, boolean isSaveLog) {
		return println(Log.VERBOSE, tag, msg, printV, isSaveLog);
	}

	public static int v(String tag, String msg, boolean isSaveLog, String fileName) {
		return println(Log.VERBOSE, tag, msg, printV, isSaveLog, fileName, true);
	}

	/**
	 * The Throwable forms append the trace after a newline and never save to file.
	 */
	public static int v(String tag, String msg, Throwable tr) {
		return println(Log.VERBOSE, tag, msg + '\n' + getStackTraceString(tr), printV, false);
	}
	
	public static int d(String msg) {
		return d(null, msg);
	}
	public static int d(String msg, boolean isSaveLog) {
		return d(null, msg,isSaveLog);
	}
	/**
	 * Routes to the five-argument tagged overload with a null tag and decoration on.
	 */
	public static int d(String msg, boolean isSaveLog,  String fileName) {
		return d(null, msg, isSaveLog,fileName, true  );
	}
	public static int d(String msg, boolean isSaveLog,  String fileName,boolean isShowFun ) {
		return d(null, msg, isSaveLog,fileName,isShowFun   );
	}
	public static int d(String tag, String msg) {
		return println(Log.DEBUG, tag, msg, printD, false);
	}

	public static int d(String tag, String msg, boolean isSaveLog) {
		return println(Log.DEBUG, tag, msg, printD, isSaveLog);
	}

	public static int d(String tag, String msg, boolean isSaveLog , String fileName , boolean isShowFun) {
		return println(Log.DEBUG, tag, msg, printD, isSaveLog,fileName ,isShowFun );
	}

	public static int d(String tag, String msg, Throwable tr) {
		return println(Log.DEBUG, tag, msg + '\n' + getStackTraceString(tr), printD, false);
	}

	/**
	 * msg is the format string, so a literal % in it must be doubled, or String.format throws
	 * before anything is logged.
	 */
	public static int d(String tag, String msg, Object... args) {
		return println(Log.DEBUG, tag, String.format(msg, args), printD, false);
	}
	
	public static int i(String msg) {
		return i(null, msg);
	}

	public static int i(String msg, boolean isSaveLog) {
		return i(null, msg,isSaveLog);
	}
	
	public static int i(String tag, String msg) {
		return println(Log.INFO, tag, msg, printI, false);
	}

	public static int i(String tag, String msg, boolean isSaveLog) {
		return println(Log.INFO, tag, msg, printI, isSaveLog);
	}
	
	public static int i(String tag, String msg, Throwable tr) {
		return println(Log.INFO, tag, msg + '\n' + getStackTraceString(tr), printI, false);
	}
	
	public static int w(String msg) {
		return w(null, msg);
	}

	public static int w(String msg, boolean isSaveLog) {
		return w(null, msg,isSaveLog);
	}
	
	public static int w(String tag, String msg) {
		return println(Log.WARN, tag, msg, printW, false);
	}

	public static int w(String tag, String msg, boolean isSaveLog) {
		return println(Log.WARN, tag, msg, printW, isSaveLog);
	}
	
	public static int w(String tag, String msg, Throwable tr) {
		return println(Log.WARN, tag, msg + '\n' + getStackTraceString(tr), printW, false);
	}
	
	/**
	 * Goes through w(String, String), so the trace is printed under printW and not saved.
	 */
	public static int w(Throwable tr) {
		return w(null, getStackTraceString(tr));
	}	
	
	public static int w(String tag, Throwable tr) {
		return println(Log.WARN, tag, getStackTraceString(tr), printW, false);
	}
	
	public static int e(String msg) {
		return e(null, msg);
	}

	public static int e(String msg, boolean isSaveLog) {
		return e(null, msg, isSaveLog);
	}
	
	public static int e(String tag, String msg) {
		return println(Log.ERROR, tag, msg, printE, false);
	}

	public static int e(String tag, String msg, boolean isSaveLog) {
		return println(Log.ERROR, tag, msg, printE, isSaveLog);
	}
	
	public static int e(String tag, String msg, Throwable tr) {
		return println(Log.ERROR, tag, msg + '\n' + getStackTraceString(tr), printE, false);
	}
	
	public static int e(String tag, Throwable tr) {
		return println(Log.ERROR, tag, getStackTraceString(tr), printE, false);
	}

	public static int e(String tag, Throwable tr, boolean isSaveLog) {
		return println(Log.ERROR, tag, getStackTraceString(tr), printE, isSaveLog);
	}
	
	/**
	 * Delegates to Log.getStackTraceString, which returns an empty string for null.
	 */
	public static String getStackTraceString(Throwable tr) {
		return Log.getStackTraceString(tr);
	}

	public static String makeLogDetailInfoString(String logTAG, String msg, StackTraceElement e) {
		// E.g. "[net]-Foo.java(42): hello".
		return "["+ logTAG + "]-" + e.getFileName() + "(" + e.getLineNumber() + "): " + msg;
	}
	
	/**
	 * Layouts used by println, saveLog and the buildPrint methods.
	 */
	public static final String DATE_TIME_FMT = "%4d-%2d-%2d %2d:%2d:%2d:%3d";
	public static final String PRINT_TAG_FMT = "%s: %s:(Line:%d)";
	public static final String PRINT_MSG_FMT = "%s:(Line:%d): %s";
	public static final String SAVE_LOG_FMT  = "%s(PID=%5d)/%s/%s:%s\n";
	
	/**
	 * Single consumer of a queue that save fills from any thread; _LOCK guards logList and
	 * isStopSave and is the monitor for wait and notifyAll.
	 */
	public static class SaveLogThread extends Thread {
		
		/**
		 * Built by runtime concatenation, so each thread object gets its own String instance as
		 * its monitor.
		 */
		public final String _LOCK = SaveLogThread.class.getName() + "._LOCK";
		public boolean isStopSave = false;
		public PrintWriter printWriter;
		
		public List<String> logList = new LinkedList<>();
	
		private SaveLogThread(String fileFullName, String logFormat) throws Exception {
			// Append mode keeps earlier content; autoflush covers only println and format, so run
			// flushes after each write itself.
			printWriter = new PrintWriter(new FileWriter(fileFullName, true), true);
		}
		
		private void stopSave() {
			synchronized(_LOCK) {
				if( !isStopSave ) {
					isStopSave = true;
					
					// Interrupting a thread blocked in wait raises InterruptedException, which
					// ends run through its catch; a thread between messages sees the flag at the
					// loop test instead.
					interrupt();
				}
			}
		}
		
		private void save(String logMsg) {
			synchronized(_LOCK) {
				logList.add(logMsg);
				// Wakes the writer thread if it is waiting on an empty queue.
				_LOCK.notifyAll();
			}
		}
		
		@Override
		public void run() {
			try {
				// Leaves only through this test or an exception; either way the writer is closed,
				// and on an exception the queue is dropped.
				while( !(isInterrupted() || isStopSave) ) {
					String logMsg = null;
					synchronized(_LOCK) {
						if( logList.isEmpty() ) {
							// Only this thread removes items, so when notifyAll wakes it after a
							// save, the list holds at least that entry.
							_LOCK.wait();
						}
					
						logMsg = logList.remove(0);
					}
					
					if( logMsg == null )
						continue;
					
					printWriter.write(logMsg);
					printWriter.flush();
				}
				printWriter.close();
			} catch(Exception ex) {
				logList.clear();
				
				printWriter.flush();
				printWriter.close();
				
				// An interrupt caused by a stop stays quiet; any other failure is reported through
				// LogUtil.e, which reaches logcat only if printE and isPrintAll are on.
				if( !isStopSave )
					LogUtil.e(ex.toString());
			}
		}
	}
}
