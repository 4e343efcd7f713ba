package com.baidu.frontia.api;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the Baidu Frontia SDK's share panel, written for this app (members the app calls
 * only). Sharing is not rebuilt: every method does nothing, and show opens no panel and calls no
 * listener.
 */
public class FrontiaSocialShare {

	/** Look of the share panel. */
	public enum FrontiaTheme {
		DARK
	}

	public void setContext(Activity activity) {
	}

	public void setClientId(String mediaType, String clientId) {
	}

	public void setParentView(View parent) {
	}

	public void show(View parent, FrontiaSocialShareContent content, FrontiaTheme theme, FrontiaSocialShareListener listener) {
	}
}
