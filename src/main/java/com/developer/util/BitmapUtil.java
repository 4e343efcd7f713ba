/*
 * Null-tolerant helpers: decoding returns null for null or empty bytes, and showing skips a null
 * bitmap so the ImageView keeps its current image.
 */
package com.developer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * 图片字节的解码与显示
 */
public class BitmapUtil {

	public static Bitmap getBitmap(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public static void showBitmap(ImageView imageView, Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
