package com.baidu.frontia.api;

/**
 * Stand-in for the Baidu Frontia SDK's share callback, written for this app (members the app
 * calls only). The stand-in share panel never opens, so it is never called.
 */
public interface FrontiaSocialShareListener {
	void onSuccess();

	void onFailure(int errCode, String errMsg);

	void onCancel();
}
