/*
 * Keeps the process-wide Application in a static field so it can serve as a Context anywhere, and
 * sets up the singleton ImageLoader once with the shared caching display options before any screen
 * loads images.
 */
package com.developer.activity;

import android.app.Application;

import com.developer.util.DefaultDisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 全局Application：保存实例供各处作Context使用，并初始化图片加载器
 */
public class DeveloperApplication extends Application {
	private static DeveloperApplication instance;

	public static DeveloperApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance() returns null until this line has run.
		instance = this;
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(DefaultDisplayImageOptions.getDefaultDisplayImageOptions(this)).build();
		ImageLoader.getInstance().init(config);
	}
}
