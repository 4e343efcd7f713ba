/*
 * Static helpers shared by screens: filling in the common title bar, hiding the soft keyboard, and
 * reading the app's version name.
 */
package com.developer.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.developer.R;

/**
 * Activity相关的工具类：标题栏、软键盘、版本号
 */
public class ActivityHelper {

	/**
	 * 标题栏：设置标题，showBack为true时显示返回键，点击返回键关闭当前页面
	 */
	public static void headerControl(final Activity activity, boolean showBack, int titleResId) {
		headerControl(activity, showBack, activity.getString(titleResId));
	}

	public static void headerControl(final Activity activity, boolean showBack, String title) {
		((TextView) activity.findViewById(R.id.tv_title)).setText(title);
		View back = activity.findViewById(R.id.btn_back);
		back.setVisibility(showBack ? View.VISIBLE : View.GONE);
		// The listener is set even while the button is hidden, so showing the button later still
		// closes the screen.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hiddenKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With no focused view there is no window token to pass, so nothing happens.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * 客户端版本号
	 */
	public static String getVersionName(Context c) throws PackageManager.NameNotFoundException {
		// Reads versionName from the app's own PackageInfo; flag 0 asks for no extra data.
		return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
	}
}
