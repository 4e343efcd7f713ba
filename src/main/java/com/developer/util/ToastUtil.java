/*
 * Shows short, centered toasts that use a custom layout in place of the default one; the int
 * overload resolves a string resource first.
 */
package com.developer.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.R;

/**
 * 错误提示框
 * 
 * 
 */
public class ToastUtil {

	public static void showText(Context c, String text) {
		Toast toast = new Toast(c);
		View view = LayoutInflater.from(c).inflate(R.layout.toast_dialog, null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
		tvMessage.setText(text);

		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * resId must be a string resource, because getString looks it up and cannot resolve other
	 * resource types.
	 */
	public static void showText(Context c, int resId) {
		showText(c, c.getString(resId));
	}

}
