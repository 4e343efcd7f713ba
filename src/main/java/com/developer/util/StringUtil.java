/*
 * Null-safe emptiness checks for strings, collections and JSON values, plus the current time
 * formatted in the default locale.
 */
package com.developer.util;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 字符串、集合、JSON的判空及时间字符串
 */
public class StringUtil {

	public static boolean isEmpty(String s) {
		// Whitespace counts as content, so " " is not empty.
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean isCollectionsEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isCollectionsNotEmpty(Collection<?> c) {
		return !isCollectionsEmpty(c);
	}

	public static boolean isJSONObjectEmpty(JSONObject o) {
		return o == null || o.length() == 0;
	}

	public static boolean isJSONObjectNotEmpty(JSONObject o) {
		return !isJSONObjectEmpty(o);
	}

	public static boolean isJSONArrayNotEmpty(JSONArray a) {
		// False both for null and for a zero-length array.
		return a != null && a.length() > 0;
	}

	/** 通知中显示的时间 */
	public static String getCurrentTime() {
		// Builds a new formatter on every call, so no SimpleDateFormat (which is not thread-safe)
		// is shared. For example, 9:05 pm gives "21:05".
		return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
	}

	/** 数据库update_time字段的值 */
	public static String getCurrentDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
	}
}
