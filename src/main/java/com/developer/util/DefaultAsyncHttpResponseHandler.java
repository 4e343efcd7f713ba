/*
 * Handles replies to async HTTP requests whose body is a JSON object with "status", "head" and
 * "data" parts. onSuccess passes the body to responseDataObject, which stores head and status in
 * fields and returns data only when the status code is the success code; any other code shows a
 * toast. responseSuccess then records whether data came back, and subclasses read it and the
 * parsed parts through the protected getters once onSuccess has run. onFailure only shows a toast
 * with the HTTP status code.
 */
package com.developer.util;

import android.app.Activity;
import android.content.Context;

import com.developer.R;
import com.developer.constants.InterfaceDefinition;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认的异步请求处理类
 * 
 * 
 */
public class DefaultAsyncHttpResponseHandler extends AsyncHttpResponseHandler {

	public static final String TAG = DefaultAsyncHttpResponseHandler.class
			.getSimpleName();

	private Context context;
	// 请求是否成功
	private boolean responseSuccess;

	/**
	 * Set by responseDataObject before the status branch, so head and status hold this reply's
	 * values even when data is null; if parsing fails first, they keep the previous reply's
	 * values.
	 */
	private JSONObject dataObject, headObject, statusObject;

	protected boolean isResponseSuccess() {
		return responseSuccess;
	}

	/**
	 * 获取服务器返回的data
	 * 
	 * @return
	 */
	protected JSONObject getDataObject() {
		return dataObject;
	}

	/**
	 * 获取服务器返回的head
	 * 
	 * @return
	 */
	protected JSONObject getHeadObject() {
		return headObject;
	}

	/**
	 * 获取服务器返回的status
	 * 
	 * @return
	 */
	protected JSONObject getStatusObject() {
		return statusObject;
	}

	public DefaultAsyncHttpResponseHandler(Context context) {
		this.context = context;
		this.responseSuccess = false;
	}

	/**
	 * Empty hook, called on a cookie failure or a reserved phone number mismatch, and only when
	 * the context is an Activity; subclasses override it to react.
	 */
	public void onCookieFail() {
	}

	private JSONObject responseDataObject(Context context, byte[] response) {
		// This log line decodes with the platform default charset, while the parse below uses
		// UTF-8.
		LogUtil.log(TAG, "responseData", new String(response));
		JSONObject dataObject = null;
		try {
			JSONObject convertObject = new JSONObject(
					new String(response, "UTF-8"));

			// A missing status, code or message throws JSONException, which is caught below and
			// gives null data.
			String status_code = convertObject.getJSONObject("status")
					.getString("code");
			String status_message = convertObject.getJSONObject("status")
					.getString("message");
			headObject = convertObject.optJSONObject("head");
			statusObject = convertObject.optJSONObject("status");

			// Only the success code can yield data; every other branch leaves dataObject null, so
			// responseSuccess ends up false.
			if ((status_code).equals(InterfaceDefinition.IStatusCode.SUCCESS)) {
				dataObject = convertObject.optJSONObject("data");
			} else if ((status_code).equals(InterfaceDefinition.IStatusCode.COOKIE_FAILURE)) {
				ToastUtil.showText(context, R.string.token_failure);
				if (context instanceof Activity)
					onCookieFail();
			} else if ((status_code).equals(InterfaceDefinition.IStatusCode.RESERVED_PHONE_NUMBER_NOT_MATCH)) {
				ToastUtil.showText(context, status_message);
				if (context instanceof Activity)
					onCookieFail();
			} else {
				// Shows the server message followed by the error_code format string with the
				// status code filled in.
				ToastUtil.showText(context, status_message
						+ String.format(
								context.getResources().getString(
										R.string.error_code), status_code));
			}

		} catch (UnsupportedEncodingException e) {
			dataObject = null;
			e.printStackTrace();
		} catch (JSONException e) {
			dataObject = null;
			e.printStackTrace();
		}

		return dataObject;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		dataObject = responseDataObject(context, responseBody);
		// False in two cases: a non-success status, or a success reply that has no "data" object,
		// because optJSONObject returns null then.
		responseSuccess = (dataObject != null);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// Leaves responseSuccess and the parsed fields unchanged from any earlier reply.
		ToastUtil
				.showText(
						context,
						String.format(context.getResources().getString(
								R.string.unknown_server_error), statusCode));
	}
}
