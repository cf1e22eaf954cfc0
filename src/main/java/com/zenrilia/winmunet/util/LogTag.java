package com.zenrilia.winmunet.util;

/**
 * Where a log line comes from: the class, its simple name, the method and the source line, as
 * LogUtil's tag and message builders print them.
 */
public class LogTag {
	public String className;
	public String simpleClassName;
	public String methodName;
	public int line;
}
