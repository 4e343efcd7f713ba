package com.baidu.frontia.api;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu Frontia SDK's social sign-in service, written for this app (members the
 * app calls only). Sign-in is not rebuilt: no account is ever authorized, and every request ends
 * at once in the listener's onFailure with ERROR_NOT_AVAILABLE and ERROR_MESSAGE.
 */
public class FrontiaAuthorization {

	public static final int ERROR_NOT_AVAILABLE = -1;
	public static final String ERROR_MESSAGE = "not available here";

	/** The social platforms; toString() is the key the other methods take. */
	public enum MediaType {
		WEIXIN, SINAWEIBO, QQWEIBO, KAIXIN, RENREN, QZONE, BAIDU
	}

	public void getUserInfo(String mediaType, FrontiaAuthorizationListener.UserInfoListener listener) {
		listener.onFailure(ERROR_NOT_AVAILABLE, ERROR_MESSAGE);
	}

	/** Always false: no account is ever authorized. */
	public boolean isAuthorizationReady(String mediaType) {
		return false;
	}

	public void authorize(Activity activity, String mediaType, ArrayList<String> scope,
			FrontiaAuthorizationListener.AuthorizationListener listener) {
		listener.onFailure(ERROR_NOT_AVAILABLE, ERROR_MESSAGE);
	}

	public void authorize(Activity activity, String mediaType, FrontiaAuthorizationListener.AuthorizationListener listener) {
		listener.onFailure(ERROR_NOT_AVAILABLE, ERROR_MESSAGE);
	}

	/** Nothing is ever stored, so clearing always succeeds. */
	public boolean clearAuthorizationInfo(String mediaType) {
		return true;
	}

	/** Nothing is ever stored, so clearing always succeeds. */
	public boolean clearAllAuthorizationInfos() {
		return true;
	}

	/** Does nothing. */
	public void enableSSO(String mediaType, String appKey) {
	}

	/** Does nothing: no sign-in activity is ever started. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
