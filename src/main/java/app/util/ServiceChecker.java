/*
 * Reports whether any running service's class name contains the given text, scanning at most 200
 * services returned by ActivityManager.
 */
package app.util;

import app.logging.LogFacade;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Description：判断service是否存活
 */
public class ServiceChecker {

  public static boolean isServiceRunning(Context context, String className) {
    boolean isRunning = false;
    ActivityManager activityManager = (ActivityManager) context
        .getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(200);
    if (serviceList.size() <= 0) {
      LogFacade.debug("未获取到运行服务");
      return false;
    }
    LogFacade.debug("OnlineServiceLength:" + serviceList.size());
    for (int i = 0; i < serviceList.size(); i++) {
      // This is a substring match, not equality: "Sync" matches both a.SyncService and
      // b.SyncHelper, so a short name can give true for a different service.
      if (serviceList.get(i).service.getClassName().contains(className)) {
        isRunning = true;
        break;
      }
    }
    return isRunning;
  }

}
