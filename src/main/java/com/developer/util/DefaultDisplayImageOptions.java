/*
 * Builds new display options on every call, with memory and disk caching and EXIF orientation
 * taken into account.
 */
package com.developer.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 公用的图片显示配置：内存及磁盘缓存
 */
public class DefaultDisplayImageOptions {

	public static DisplayImageOptions getDefaultDisplayImageOptions(Context context) {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).build();
	}
}
