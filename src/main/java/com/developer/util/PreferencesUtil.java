package com.developer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.developer.constants.Constants.Preferences;

/**
 * SharedPreferences相关的工具类函数
 * 
 * 
 */
public class PreferencesUtil {

	/**
	 * 获取SharedPreferences实例
	 * 
	 * @param type
	 *            CommonPreferences or UserPreferences
	 * @return
	 */
	private static SharedPreferences getDefaultSharedPreferences(
			Preferences type, Context c) {
		// Common and User map to two separate preference files.
		String name;
		switch (type) {
		case Common:
			name = "s_common_preferences";
			break;
		case User:
			name = "s_user_preferences";
			break;
		// Reached only if Preferences gains a constant. A null type throws NullPointerException at
		// the switch.
		default:
			throw new IllegalArgumentException("parameter not legal:" + type);
		}
		return c.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * 设置Integer变量
	 * 
	 * @param type
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean putInt(Preferences type, Context context, String key,
			int value) {
		// commit() writes synchronously and returns false if the write failed.
		return getDefaultSharedPreferences(type, context).edit()
				.putInt(key, value).commit();
	}

	/**
	 * 设置Float变量
	 * 
	 * @param type
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean putFloat(Preferences type, Context context,
			String key, float value) {
		return getDefaultSharedPreferences(type, context).edit()
				.putFloat(key, value).commit();
	}

	/**
	 * 设置String变量
	 * 
	 * @param type
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean putString(Preferences type, Context context,
			String key, String value) {
		return getDefaultSharedPreferences(type, context).edit()
				.putString(key, value).commit();
	}

	/**
	 * 设置Long变量
	 * 
	 * @param type
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean putLong(Preferences type, Context context,
			String key, long value) {
		return getDefaultSharedPreferences(type, context).edit()
				.putLong(key, value).commit();
	}

	/**
	 * 设置Boolean变量
	 * 
	 * @param type
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean putBoolean(Preferences type, Context context,
			String key, boolean value) {
		return getDefaultSharedPreferences(type, context).edit()
				.putBoolean(key, value).commit();
	}

	/**
	 * 获取Integer变量
	 * 
	 * @param type
	 * @param context
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static int getInt(Preferences type, Context context, String key,
			int defaultValue) {
		// The default is returned only when the key is absent. A value stored under another type
		// throws ClassCastException.
		return getDefaultSharedPreferences(type, context).getInt(key,
				defaultValue);
	}

	/**
	 * 获取Long变量
	 * 
	 * @param type
	 * @param context
	 *            上下文
	 * @param key
	 *            变量名
	 * @param defaultValue
	 *            默认值
	 * @return
	 */
	public static long getLong(Preferences type, Context context, String key,
			int defaultValue) {
		return getDefaultSharedPreferences(type, context).getLong(key,
				defaultValue);
	}

	/**
	 * 获取String变量
	 * 
	 * @param type
	 * @param context
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static String getString(Preferences type, Context context,
			String key, String defaultValue) {
		return getDefaultSharedPreferences(type, context).getString(key,
				defaultValue);
	}

	/**
	 * 获取Float变量
	 * 
	 * @param type
	 * @param context
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static float getFloat(Preferences type, Context context,
			String key, float defaultValue) {
		return getDefaultSharedPreferences(type, context).getFloat(key,
				defaultValue);
	}

	/**
	 * 获取Boolean变量
	 * 
	 * @param type
	 * @param context
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static boolean getBoolean(Preferences type, Context context,
			String key, boolean defaultValue) {
		return getDefaultSharedPreferences(type, context).getBoolean(key,
				defaultValue);
	}

	/**
	 * 注册属性变化事件，记住一定要移除事件监听
	 * 
	 * @param type
	 * @param context
	 * @param listener
	 */
	public static void registerOnPreferenceChangeListener(Preferences type,
			Context context,
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		// SharedPreferences holds listeners weakly, so the caller must keep its own reference or
		// the listener may stop firing.
		getDefaultSharedPreferences(type, context)
				.registerOnSharedPreferenceChangeListener(listener);
	}

	/**
	 * 移除属性变化函数
	 * 
	 * @param type
	 * @param context
	 * @param listener
	 */
	public static void removeOnPreferenceChangeListener(Preferences type,
			Context context,
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		// The same instance is returned for a name within a process, so this reaches the listener
		// registered above.
		getDefaultSharedPreferences(type, context)
				.unregisterOnSharedPreferenceChangeListener(listener);
	}

	/**
	 * 清空用户登录信息
	 * 
	 * @param context
	 */
	public static void clearLoginUserInfo(Context context) {
		// Only the User file is cleared; Common values stay.
		getDefaultSharedPreferences(Preferences.User, context).edit().clear()
				.commit();
	}

}
