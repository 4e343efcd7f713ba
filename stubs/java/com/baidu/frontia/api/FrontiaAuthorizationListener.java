package com.baidu.frontia.api;

import com.baidu.frontia.FrontiaUser;

/**
 * Stand-in for the Baidu Frontia SDK's authorization callbacks, written for this app (members the
 * app calls only).
 */
public interface FrontiaAuthorizationListener {

	/** Result of FrontiaAuthorization.getUserInfo. */
	interface UserInfoListener {
		void onSuccess(FrontiaUser.FrontiaUserDetail result);

		void onFailure(int errCode, String errMsg);
	}

	/** Result of FrontiaAuthorization.authorize. */
	interface AuthorizationListener {
		void onSuccess(FrontiaUser result);

		void onFailure(int errCode, String errMsg);

		void onCancel();
	}
}
