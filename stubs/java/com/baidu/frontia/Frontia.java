package com.baidu.frontia;

import android.content.Context;

import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaStatistics;

/**
 * Stand-in for the Baidu Frontia SDK entry point, written for this app (members the app calls
 * only). The sign-in, share and statistics services are not rebuilt: init only keeps the api key,
 * and the getters hand out one do-nothing instance of each service.
 */
public class Frontia {

	private static final FrontiaAuthorization sAuthorization = new FrontiaAuthorization();
	private static final FrontiaSocialShare sSocialShare = new FrontiaSocialShare();
	private static final FrontiaStatistics sStatistics = new FrontiaStatistics();
	private static String sApiKey;

	/** Keeps the api key and reports success. */
	public static boolean init(Context context, String apiKey) {
		sApiKey = apiKey;
		return true;
	}

	/** The key given to the last init, or null before init. */
	public static String getApiKey() {
		return sApiKey;
	}

	public static FrontiaAuthorization getAuthorization() {
		return sAuthorization;
	}

	public static FrontiaSocialShare getSocialShare() {
		return sSocialShare;
	}

	public static FrontiaStatistics getStatistics() {
		return sStatistics;
	}
}
