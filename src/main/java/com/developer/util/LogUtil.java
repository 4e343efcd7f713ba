/*
 * Writes info-level log lines tagged "<tag> info" with the text "tag-method-msg". The two-argument
 * overloads find the calling method's name from the stack trace.
 */
package com.developer.util;

import android.util.Log;

public class LogUtil {

	public static void log(String tag, String message, String msg) {
		Log.i(tag + " info", tag + "-" + message + "-" + msg);
	}

	/**
	 * 直接指定TAG，系统自动寻找函数名称
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void log(String tag, String msg) {
		// Index 0 of a fresh stack trace is this log method, so index 1 is its caller.
		String message = new Exception().getStackTrace()[1].getMethodName();
		Log.i(tag + " info", tag + "-" + message + "-" + msg);
	}

	/**
	 * 传入一个对象，系统自动获取类名和函数名
	 * 
	 * @param classTag
	 * @param msg
	 */
	public static void log(Object classTag, String msg) {
		// The tag is the object's canonical class name, which is null for anonymous and local
		// classes.
		String tag = classTag.getClass().getCanonicalName();
		String message = new Exception().getStackTrace()[1].getMethodName();
		Log.i(tag + " info", tag + "-" + message + "-" + msg);
	}

}
