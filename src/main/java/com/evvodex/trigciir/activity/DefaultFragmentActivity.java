/*
 * Base for app screens that adds session recovery and logout to AbstractFragmentActivity.
 * onSessionFail clears the stored login and opens LoginActivity with a result callback. Only a
 * RESULT_OK return calls doSessionFailLoginBack, which is empty here; a subclass overrides it to
 * resend its own request.
 */
package com.evvodex.trigciir.activity;

import android.content.Intent;

import com.developer.activity.AbstractFragmentActivity;
import com.developer.adapter.ResultActivityAdaptor;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.PacketUtil;
import com.developer.util.PreferencesUtil;
import com.evvodex.trigciir.constants.InterfaceDefinition.ILogout;
import com.loopj.android.http.RequestParams;

/**
 * 应用内页面的基类：会话超时后重新登录，以及注销
 */
public class DefaultFragmentActivity extends AbstractFragmentActivity {

	/**
	 * 会话超时：清除登录信息并打开登录页，登录成功后调用doSessionFailLoginBack
	 */
	public void onSessionFail() {
		PreferencesUtil.clearLoginUserInfo(mContext);
		startActivityWithCallback(new Intent(mContext, LoginActivity.class),
				new ResultActivityAdaptor.ResultActivityListener() {

					@Override
					public void onResult(int requestCode, int resultCode, Intent data) {
						// 会话超时并且点击了登录操作
						if (resultCode == RESULT_OK) {
							doSessionFailLoginBack();
						}
					}
				});
	}

	/**
	 * 重新登录后重发本页面的请求，由子类实现
	 */
	public void doSessionFailLoginBack() {
	}

	/**
	 * 注销：通知服务器并清除登录信息
	 */
	public void logout() {
		RequestParams params = new RequestParams();
		params.put("requestData", PacketUtil.getRequestPacket(mContext, ILogout.PACKET_NO_DATA, null));
		// The logout request is posted asynchronously and its reply is not awaited; the login info
		// below is cleared at once, whatever the server answers.
		DefaultAsyncHttpClient.post(mContext, ILogout.LOGOUT, params, new DefaultAsyncHttpResponseHandler(mContext));
		PreferencesUtil.clearLoginUserInfo(mContext);
	}
}
