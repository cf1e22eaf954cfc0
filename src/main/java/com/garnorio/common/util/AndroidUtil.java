/*
 * Reports whether the running app's own package holds a given permission, asking PackageManager
 * and printing the outcome to standard output.
 */
package com.garnorio.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Android 应用工具类
 */
public class AndroidUtil {

	/**
	 * 检查权限：
	 *
	 * @param context
	 * @param permissionName
	 * @return
	 */
	public static boolean checkPermission(Context context, String permissionName) {
		String packageName = context.getPackageName();

		PackageManager localPackageManager = context.getPackageManager();

		int hasRet = localPackageManager.checkPermission(permissionName,
				packageName);

		// Only PERMISSION_GRANTED counts as held; any other result returns false.
		if (hasRet == PackageManager.PERMISSION_GRANTED) {
			System.out.println(packageName + "has permission : "
					+ permissionName);
			return true;
		} else {
			System.out.println(packageName + "not has permission : "
					+ permissionName);
			return false;
		}

	}

}
