/*
 * An Executor that posts each task to the main looper, so execute returns immediately and tasks
 * run later in posting order.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

  public final Handler handler = new Handler(Looper.getMainLooper()); // 获取主线程的Looper

  @Override
  public void execute(Runnable task) {
    handler.post(task); // 在主线程中执行任务
  }

}
