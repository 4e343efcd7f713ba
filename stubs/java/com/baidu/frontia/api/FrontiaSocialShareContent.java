package com.baidu.frontia.api;

import android.net.Uri;

/**
 * Stand-in for the Baidu Frontia SDK's share content, written for this app (members the app calls
 * only): holds what the app would share.
 */
public class FrontiaSocialShareContent {

	private String mTitle;
	private String mContent;
	private String mLinkUrl;
	private Uri mImageUri;

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setContent(String content) {
		mContent = content;
	}

	public void setLinkUrl(String linkUrl) {
		mLinkUrl = linkUrl;
	}

	public void setImageUri(Uri imageUri) {
		mImageUri = imageUri;
	}
}
