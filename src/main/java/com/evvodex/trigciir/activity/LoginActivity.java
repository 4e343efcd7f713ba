/*
 * Login screen that reaches the server through post(), which wraps a JSON body into a packet under
 * the requestData parameter. On start it sends an initial login packet and, when that finishes,
 * fetches a captcha image. Login sends the username, password, captcha and Android ID. If the
 * reply has no rows, a new captcha is fetched; an unbound student sees the phone-binding form;
 * anyone else finishes at once. A successful bind or login stores the user and role and returns
 * RESULT_OK.
 */
package com.evvodex.trigciir.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.developer.constants.Constants;
import com.developer.util.ActivityHelper;
import com.developer.util.BitmapUtil;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.PacketUtil;
import com.developer.util.PreferencesUtil;
import com.developer.util.StringUtil;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.constants.InterfaceDefinition.IBindPhone;
import com.evvodex.trigciir.constants.InterfaceDefinition.ILogin;
import com.evvodex.trigciir.constants.InterfaceDefinition.IRole;
import com.evvodex.trigciir.constants.InterfaceDefinition.IVerify;
import com.evvodex.trigciir.constants.InterfaceDefinition.IVerifycode;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：初始化、验证码、用户名密码认证，学生未绑定设备时绑定手机。成功后保存当前用户并返回RESULT_OK
 */
public class LoginActivity extends DefaultFragmentActivity {
	private EditText mEtUsername, mEtPassword, mEtCaptcha, mEtPhone, mEtCode;
	private ImageView mIvCaptcha;
	/**
	 * Set from the verify response and saved by loginSuccess; the bind path relies on login()
	 * having set it first.
	 */
	private String mRole;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ActivityHelper.headerControl(mContext, true, R.string.login_title);
		mEtUsername = (EditText) findViewById(R.id.et_username);
		mEtPassword = (EditText) findViewById(R.id.et_password);
		mEtCaptcha = (EditText) findViewById(R.id.et_captcha);
		mEtPhone = (EditText) findViewById(R.id.et_phone);
		mEtCode = (EditText) findViewById(R.id.et_code);
		mIvCaptcha = (ImageView) findViewById(R.id.iv_captcha);
		// onFinish runs after both success and failure, so the captcha loads even if this first
		// call fails.
		post(ILogin.LOGIN, ILogin.PACKET_NO_DATA, null, new DefaultAsyncHttpResponseHandler(mContext) {
			@Override
			public void onFinish() {
				super.onFinish();
				refreshCaptcha();
			}
		});
	}

	private void post(String url, String packetNo, JSONObject data, DefaultAsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// A null body is passed as null, not as the string "null".
		params.put("requestData", PacketUtil.getRequestPacket(mContext, packetNo, data == null ? null : data.toString()));
		DefaultAsyncHttpClient.post(mContext, url, params, handler);
	}

	private void refreshCaptcha() {
		post(IVerifycode.VERIFYCODE, IVerifycode.PACKET_NO_DATA, null, new DefaultAsyncHttpResponseHandler(mContext) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				// The image arrives Base64-encoded in the first row; a missing row or an empty
				// field leaves the current captcha on screen.
				JSONObject row = firstRow(getDataObject());
				if (row != null) {
					byte[] image = Base64.decode(row.optString(IVerifycode.CAPTCHA_IMT), Base64.DEFAULT);
					BitmapUtil.showBitmap(mIvCaptcha, BitmapUtil.getBitmap(image));
				}
			}
		});
	}

	/** 返回数据rows的第一行，没有时为null */
	private JSONObject firstRow(JSONObject dataObject) {
		// Returns null for a null or empty data object, a missing or empty rows array, or a first
		// element that is not an object.
		if (StringUtil.isJSONObjectNotEmpty(dataObject)) {
			JSONArray rows = dataObject.optJSONArray(IVerify.ROWS);
			if (StringUtil.isJSONArrayNotEmpty(rows)) {
				return rows.optJSONObject(0);
			}
		}
		return null;
	}

	private String getAndroidId() {
		// Sent as the device id in both the verify and bind requests.
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.iv_captcha:
			refreshCaptcha();
			break;
		case R.id.btn_login:
			login();
			break;
		case R.id.btn_bind:
			bindPhone();
			break;
		}
	}

	private void login() {
		String username = mEtUsername.getText().toString().trim();
		// The password is not trimmed, so leading and trailing spaces are sent as typed.
		String password = mEtPassword.getText().toString();
		String captcha = mEtCaptcha.getText().toString().trim();
		JSONObject data = new JSONObject();
		try {
			data.put(IVerify.J_USERNAME, username);
			data.put(IVerify.J_PASSWORD, password);
			data.put(IVerify.J_CAPTCHA, captcha);
			data.put(IVerify.DEVICE_ID, getAndroidId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		post(IVerify.VERIFY, IVerify.PACKET_NO_DATA, data, new DefaultAsyncHttpResponseHandler(mContext) {
			@Override
			public void onStart() {
				super.onStart();
				// The dialog shown here is dismissed in onFinish, whatever the outcome.
				showProgressDialog(R.string.loading);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				dismissProgressDialog();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				JSONObject row = firstRow(getDataObject());
				// With no row the user stays on this screen, and a new captcha is fetched for the
				// next attempt.
				if (row == null) {
					refreshCaptcha();
					return;
				}
				mRole = row.optString(IVerify.ROLE);
				// Binding is needed only for a STUDENT whose binding flag is not exactly
				// InterfaceDefinition.TRUE; a missing flag reads as "" and so also needs binding.
				if (IRole.STUDENT.equals(mRole) && !InterfaceDefinition.TRUE.equals(row.optString(IVerify.IS_BINDING))) {
					// 学生首次在本设备登录，需绑定手机
					findViewById(R.id.layout_bind).setVisibility(View.VISIBLE);
				} else {
					loginSuccess();
				}
			}
		});
	}

	private void bindPhone() {
		JSONObject data = new JSONObject();
		try {
			// The username is read again from the field, so any edit made between login and
			// binding changes what is sent.
			data.put(IBindPhone.USER_NAME, mEtUsername.getText().toString().trim());
			data.put(IBindPhone.CODE, mEtCode.getText().toString().trim());
			data.put(IBindPhone.PHONE, mEtPhone.getText().toString().trim());
			data.put(IBindPhone.DEVICE_ID, getAndroidId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		post(IBindPhone.PATH, IBindPhone.PACKET_NO_DATA, data, new DefaultAsyncHttpResponseHandler(mContext) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				// Unlike login(), success here is judged by isResponseSuccess(), not by whether
				// rows are present.
				if (isResponseSuccess()) {
					loginSuccess();
				}
			}
		});
	}

	/** 保存当前用户，返回上一页 */
	private void loginSuccess() {
		// Saved to the User preferences before RESULT_OK, which onSessionFail's callback checks.
		PreferencesUtil.putString(Constants.Preferences.User, mContext, "cur_user_id", mEtUsername.getText().toString().trim());
		PreferencesUtil.putBoolean(Constants.Preferences.User, mContext, "is_phone_and_number_veritied", true);
		PreferencesUtil.putString(Constants.Preferences.User, mContext, "cur_user_role", mRole);
		setResult(RESULT_OK);
		finish();
	}
}
