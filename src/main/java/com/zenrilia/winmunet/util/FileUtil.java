package com.zenrilia.winmunet.util;

import java.io.File;
import java.io.FileWriter;

/**
 * Appends LogUtil's saved lines to a file in LogUtil.EnvironmentPath. Writes nothing until
 * LogUtil.init has set that folder.
 */
public class FileUtil {

	public static void setLogStr(String fileName, String msg) {
		if (LogUtil.EnvironmentPath == null || LogUtil.EnvironmentPath.isEmpty()) {
			return;
		}
		try (FileWriter writer = new FileWriter(new File(LogUtil.EnvironmentPath, fileName), true)) {
			writer.write(msg + "\n");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
