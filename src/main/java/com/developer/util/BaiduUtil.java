/*
 * Wraps the Baidu Frontia SDK so one Activity can sign in to social accounts, fetch profile data,
 * share content and report statistics. The constructor initializes Frontia and records whether
 * that worked in isInit. initmAuthorization, initmSocialShare and initmStatistics obtain their
 * Frontia services only after a successful init, and every later method does nothing while the
 * service it needs is still null. Login methods authorize one media type and, on success, chain
 * into userinfo, whose result reaches baiduUserInfoListener. Share results reach
 * baiduShareListener through ShareListener, and status and logout methods report their outcome as
 * toasts.
 */
package com.developer.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaAuthorizationListener;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.baidu.frontia.api.FrontiaStatistics;
import com.baidu.mobstat.SendStrategyEnum;

import java.util.ArrayList;

/**
 * 百度登录、分享
 */
public class BaiduUtil {

	/**
	 * Stays null until initmAuthorization runs after a successful init; every login, logout,
	 * status, user-info and onActivityResult method checks it and does nothing while it is null.
	 */
	private FrontiaAuthorization mAuthorization;
	/**
	 * Set only by initmSocialShare; startShareContent returns without showing anything while this
	 * is null.
	 */
	private FrontiaSocialShare mSocialShare;
	/**
	 * Set only by initmStatistics; pageviewStart and pageviewEnd skip reporting while this is
	 * null.
	 */
	private FrontiaStatistics mStatistics;
	/**
	 * Public callback for userinfo results; if left null, profile results are only logged.
	 */
	public BaiduUserInfoListener baiduUserInfoListener;
	/**
	 * True only when Frontia.init returned true in the constructor; all three init methods check
	 * it before fetching a service.
	 */
	private boolean isInit = false;
	/**
	 * The Activity given to the constructor; it is the toast context, the host of the login and
	 * share UI, and the target of every runOnUiThread call.
	 */
	private Activity context = null;
	/**
	 * A single content object reused by every share; startShareContent overwrites title, content,
	 * link and image on each call before showing the panel.
	 */
	private FrontiaSocialShareContent mImageContent = new FrontiaSocialShareContent();
	/**
	 * The two scopes that startBaiduLogin requests together.
	 */
	private final String Scope_Basic = "basic";
	private final String Scope_Netdisk = "netdisk";
	/**
	 * SINA_APP_KEY is read again later by startSinaWeiboLogin for SSO, so initmAuthorization or
	 * initmSocialShare must run first or SSO is enabled with an empty key.
	 */
	private String SINA_APP_KEY = "";
	private String TX_APP_KEY_ID = "";
	private String WX_APP_ID = "";
	private String BAIDU_APIKEY = "";

	private String BAIDU_APP_Android_ReportId = "";
	/**
	 * Default channel, replaced by whatever initmStatistics receives.
	 */
	private String BAIDU_APP_Channel = "官方";
	private String BAIDU_APP_ShareContent_Title = "";
	/**
	 * Fallback link for shares when the caller passes an empty linkUrl; initmSocialShare replaces
	 * it.
	 */
	private String BAIDU_APP_shareDefaultPage = "http://www.sample.example";

	/**
	 * ************初始化Frontia******************
	 * 
	 * @param context
	 * @param BAIDU_APIKEY
	 */
	public BaiduUtil(Activity context, String BAIDU_APIKEY) {
		this.context = context;
		this.BAIDU_APIKEY = BAIDU_APIKEY;
		// Any exception from init is printed and swallowed, which leaves isInit false, so no
		// service is ever fetched and all later calls become no-ops.
		try {
			isInit = Frontia.init(context.getApplicationContext(),
					this.BAIDU_APIKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ************初始化登陆API******************
	 * 
	 * @param SINA_APP_KEY
	 */
	public void initmAuthorization(String SINA_APP_KEY) {
		// The key is stored even when init failed; only the authorization service itself depends
		// on isInit.
		this.SINA_APP_KEY = SINA_APP_KEY;
		if (isInit)
			mAuthorization = Frontia.getAuthorization();
	}

	/**
	 * ************初始化分享API******************
	 * 
	 * @param SINA_APP_KEY
	 * @param WX_APP_ID
	 * @param TX_APP_KEY_ID
	 */
	public void initmSocialShare(String SINA_APP_KEY, String WX_APP_ID,
			String TX_APP_KEY_ID, String BAIDU_APP_ShareContent_Title,
			String BAIDU_APP_shareDefaultPage) {
		this.SINA_APP_KEY = SINA_APP_KEY;
		this.WX_APP_ID = WX_APP_ID;
		this.TX_APP_KEY_ID = TX_APP_KEY_ID;
		this.BAIDU_APP_ShareContent_Title = BAIDU_APP_ShareContent_Title;
		this.BAIDU_APP_shareDefaultPage = BAIDU_APP_shareDefaultPage;
		// If init failed, the keys above are still stored but mSocialShare stays null.
		if (isInit) {
			mSocialShare = Frontia.getSocialShare();
			if (mSocialShare != null) {
				mSocialShare.setContext(context);
				// Each client id is registered under its media type string, e.g. the WEIXIN string
				// maps to WX_APP_ID.
				mSocialShare.setClientId(
						FrontiaAuthorization.MediaType.WEIXIN.toString(),
						WX_APP_ID);
				mSocialShare.setClientId(
						FrontiaAuthorization.MediaType.SINAWEIBO.toString(),
						SINA_APP_KEY);
				mSocialShare.setClientId(
						FrontiaAuthorization.MediaType.QQWEIBO.toString(),
						TX_APP_KEY_ID);
				// The share panel is attached to the Activity's root decor view.
				mSocialShare.setParentView(context.getWindow().getDecorView());
			}
		}
	}

	/**
	 * ************统计******************
	 * 
	 * @param BAIDU_APP_Android_ReportId
	 * @param BAIDU_APP_Channel
	 */
	public void initmStatistics(String BAIDU_APP_Android_ReportId,
			String BAIDU_APP_Channel) {
		this.BAIDU_APP_Android_ReportId = BAIDU_APP_Android_ReportId;
		this.BAIDU_APP_Channel = BAIDU_APP_Channel;
		if (isInit) {
			mStatistics = Frontia.getStatistics();
			if (mStatistics != null) {
				// Report id and channel are applied before start so the first report carries them.
				mStatistics.setReportId(this.BAIDU_APP_Android_ReportId);
				mStatistics
						.setAppDistributionChannel(this.BAIDU_APP_Channel);
				mStatistics.enableExceptionLog();
				// Exception logging is enabled just before reporting starts; the APP_START
				// strategy and the values 1, 10 and false are passed to the SDK unchanged.
				mStatistics.start(SendStrategyEnum.APP_START, 1, 10, false);
			}
		}
	}

	/**
	 * ************在页面最开始调用pageview,用于停留时间的统计******************
	 * 
	 * @param uiComponent
	 * @param userId
	 */
	public void pageviewStart(Object uiComponent, String userId) {
		// Silently skipped when statistics were never initialized; pair it with pageviewEnd on the
		// same component and user id so the dwell time can be measured.
		if (mStatistics != null)
			mStatistics.pageviewStart(uiComponent, userId);
	}

	/**
	 * ************在页面结束的地方调用pageviewEnd,用于停留时间的统计******************
	 * 
	 * @param uiComponent
	 * @param userId
	 */
	public void pageviewEnd(Object uiComponent, String userId) {
		if (mStatistics != null)
			mStatistics.pageviewEnd(uiComponent, userId);
	}

	/**
	 * Each start*UserInfo method passes one MediaType string to userinfo; the matching login
	 * success callback calls it.
	 */
	public void startKaixinUserInfo() {
		userinfo(FrontiaAuthorization.MediaType.KAIXIN.toString());
	}

	public void startRenrenUserInfo() {
		userinfo(FrontiaAuthorization.MediaType.RENREN.toString());
	}

	public void startQQZoneUserInfo() {
		userinfo(FrontiaAuthorization.MediaType.QZONE.toString());
	}

	public void startQQWeiboUserInfo() {
		userinfo(FrontiaAuthorization.MediaType.QQWEIBO.toString());
	}

	public void startSinaWeiboUserInfo() {
		userinfo(FrontiaAuthorization.MediaType.SINAWEIBO.toString());
	}

	public void startBaiduUserInfo() {
		userinfo(FrontiaAuthorization.MediaType.BAIDU.toString());
	}

	/**
	 * Every caller shown passes a media type string as token, and that string is echoed back as
	 * the first argument of baiduUserInfoListener.onSuccess.
	 */
	public void userinfo(final String token) {
		if (mAuthorization != null) {
			// Asynchronous; when mAuthorization is null nothing is requested and neither listener
			// method is ever called.
			mAuthorization.getUserInfo(token,
					new FrontiaAuthorizationListener.UserInfoListener() {
						@Override
						public void onSuccess(FrontiaUser.FrontiaUserDetail result) {
							// Multi-line summary used only for the verbose log, e.g.
							// "token:...\nusername:...\nbirthday:...".
							String resultStr = "token:" + token
									+ "\nusername:" + result.getName()
									+ "\nbirthday:" + result.getBirthday()
									+ "\ncity:" + result.getCity()
									+ "\nprovince:" + result.getProvince()
									+ "\nsex:" + result.getSex()
									+ "\npic url:" + result.getHeadUrl()
									+ "\n";
							Log.v("userinfo resultStr:", resultStr);
							// The listener field is read when the reply arrives, so a listener set
							// after the request but before the reply still receives it.
							if (baiduUserInfoListener != null)
								baiduUserInfoListener.onSuccess(token, result);
						}
						@Override
						public void onFailure(int errCode, String errMsg) {
							Log.v("userinfo onFailure:", token + " :errCode:"
									+ errCode + ", errMsg:" + errMsg);
							if (baiduUserInfoListener != null)
								baiduUserInfoListener.onFailure(errCode, errMsg);
						}
					});
		}
	}
	
	/**
	 * Callback for userinfo outcomes: onSuccess gets the media type string and the profile,
	 * onFailure the SDK error code and message.
	 */
	public interface BaiduUserInfoListener {
		void onSuccess(String token, FrontiaUser.FrontiaUserDetail result);

		void onFailure(int errCode, String errMsg);

	}

	/**
	 * 开心网状态
	 * 
	 * @return
	 */
	public boolean startKaixinStatus() {
		// Stays false, with no toast, when authorization was never initialized; otherwise the
		// SDK's answer is returned and a logged-in or not-logged-in toast is shown.
		boolean result = false;
		if (mAuthorization != null) { // 判断开心网的用户是否已经登录
			result = mAuthorization
					.isAuthorizationReady(FrontiaAuthorization.MediaType.KAIXIN
							.toString());
			if (result)
				ToastUtil.showText(context, "已经登录开心网帐号");
			else
				ToastUtil.showText(context, "未登录开心网帐号");
		}
		return result;
	}

	/**
	 * 人人网状态
	 * 
	 * @return
	 */
	public boolean startRenrenStatus() {
		// Same pattern as startKaixinStatus, for RENREN.
		boolean result = false;
		if (mAuthorization != null) { // 判断人人网的用户是否已经登录
			result = mAuthorization
					.isAuthorizationReady(FrontiaAuthorization.MediaType.RENREN
							.toString());
			if (result)
				ToastUtil.showText(context, "已经登录人人网帐号");
			else
				ToastUtil.showText(context, "未登录人人网帐号");
		}
		return result;
	}

	/**
	 * QQ空间状态
	 * 
	 * @return
	 */
	public boolean startQQZoneStatus() {
		// Same pattern, for QZONE.
		boolean result = false;
		if (mAuthorization != null) { // 判断QQ空间的用户是否已经登录
			result = mAuthorization
					.isAuthorizationReady(FrontiaAuthorization.MediaType.QZONE
							.toString());
			if (result)
				ToastUtil.showText(context, "已经登录QQ空间帐号");
			else 
				ToastUtil.showText(context, "未登录QQ空间帐号");

		}
		return result;
	}

	/**
	 * QQ微博状态
	 * 
	 * @return
	 */
	public boolean startQQWeiboStatus() {
		// Same pattern, for QQWEIBO.
		boolean result = false;
		if (mAuthorization != null) { // 判断QQ微博的用户是否已经登录
			result = mAuthorization
					.isAuthorizationReady(FrontiaAuthorization.MediaType.QQWEIBO
							.toString());
			if (result)
				ToastUtil.showText(context, "已经登录QQ微博帐号");
			else
				ToastUtil.showText(context, "未登录QQ微博帐号");

		}
		return result;
	}

	/**
	 * ************检查新浪微博是否已经授权******************
	 */
	public boolean startSinaWeiboStatus() {
		// Same pattern, for SINAWEIBO.
		boolean result = false;
		if (mAuthorization != null) { // 判断新浪微博的用户是否已经登录
			result = mAuthorization
					.isAuthorizationReady(FrontiaAuthorization.MediaType.SINAWEIBO
							.toString());
			if (result)
				ToastUtil.showText(context, "已经登录新浪微博帐号");
			else
				ToastUtil.showText(context, "未登录新浪微博帐号");
		}
		return result;
	}

	/**
	 * ************检查百度帐号是否已经授权******************
	 */
	public boolean startBaiduStatus() {
		// Same pattern, for BAIDU.
		boolean result = false;
		if (mAuthorization != null) { // 判断百度帐号用户是否已经登录
			result = mAuthorization
					.isAuthorizationReady(FrontiaAuthorization.MediaType.BAIDU
							.toString());
			if (result)
				ToastUtil.showText(context, "已经登录百度帐号");
			else
				ToastUtil.showText(context, "未登录百度帐号");
		}
		return result;
	}

	/**
	 * ************百度帐号登陆******************
	 */
	public void startBaiduLogin() {
		// The scope list is built even when authorization is unavailable, but it is only used when
		// mAuthorization exists.
		ArrayList<String> scope = new ArrayList<String>();
		scope.add(Scope_Basic);
		scope.add(Scope_Netdisk);
		if (mAuthorization != null) {
			// Unlike the other logins, this one calls authorize directly on the calling thread
			// rather than through runOnUiThread.
			mAuthorization.authorize(context,
					FrontiaAuthorization.MediaType.BAIDU.toString(), scope,
					new FrontiaAuthorizationListener.AuthorizationListener() {

						public void onSuccess(FrontiaUser result) {
							String resultStr = "social id: "
									+ result.getId()
									+ "\ntoken: "
									+ result.getAccessToken()
									+ "\nexpired: "
									+ result.getExpiresIn();
							// On success the flow continues straight into fetching the BAIDU
							// profile, whose result reaches baiduUserInfoListener.
							startBaiduUserInfo();
						}
						// Failure and cancel only show toasts; baiduUserInfoListener is not told
						// about them.
						public void onFailure(int errCode, String errMsg) {
							ToastUtil.showText(context, "errCode:" + errCode
									+ ", errMsg:" + errMsg);
						}
						public void onCancel() {
							ToastUtil.showText(context, "cancel");
						}
					});
		}

	}

	/**
	 * ************百度帐号退出******************
	 */
	public void startBaiduLogout() {
		if (mAuthorization != null) {
			// Clears the stored authorization for BAIDU only; the SDK's boolean selects the
			// success or failure toast.
			boolean result = mAuthorization
					.clearAuthorizationInfo(FrontiaAuthorization.MediaType.BAIDU
							.toString());
			if (result)
				ToastUtil.showText(context, "百度退出成功");
			else
				ToastUtil.showText(context, "百度退出失败");
		}
	}

	/**
	 * ************新浪微博登陆授权******************
	 */
	public void startSinaWeiboLogin() {
		if (mAuthorization != null) {
			// SSO is enabled with the stored key before authorizing; the key is empty unless an
			// init method set it.
			mAuthorization.enableSSO(
					FrontiaAuthorization.MediaType.SINAWEIBO.toString(),
					SINA_APP_KEY);
			// authorize is wrapped in a Runnable so it runs on the Activity's UI thread whichever
			// thread called this; on the UI thread, runOnUiThread runs it at once.
			Runnable runnable = new Runnable() {
				public void run() {
					mAuthorization
							.authorize(
									context,
									FrontiaAuthorization.MediaType.SINAWEIBO
											.toString(),
									new FrontiaAuthorizationListener.AuthorizationListener() {

										public void onSuccess(
												FrontiaUser result) {
											String resultStr = "social id: "
													+ result.getId()
													+ "\ntoken: "
													+ result.getAccessToken()
													+ "\nexpired: "
													+ result.getExpiresIn();
											// A successful SINAWEIBO login chains into its profile
											// fetch.
											startSinaWeiboUserInfo();
										}
										public void onFailure(int errCode,
												String errMsg) {
											ToastUtil.showText(context,
													"errCode:" + errCode
															+ ", errMsg:"
															+ errMsg);
										}
										public void onCancel() {
											ToastUtil.showText(context,
													"cancel");
										}
									});
				}
			};
			context.runOnUiThread(runnable);
		}
	}

	/**
	 * 清楚新浪微博的授权信息
	 */
	public void startSinaWeiboLogout() {
		if (mAuthorization != null) {
			boolean result = mAuthorization
					.clearAuthorizationInfo(FrontiaAuthorization.MediaType.SINAWEIBO
							.toString());
			if (result)
				ToastUtil.showText(context, "新浪微博退出成功");
			else
				ToastUtil.showText(context, "新浪微博退出失败");
		}
	}

	/**
	 * ************QQ微博授权******************
	 */
	public void startQQWeiboLogin() {
		if (mAuthorization != null) {
			// Same UI-thread login flow as startSinaWeiboLogin for QQWEIBO, but without enabling
			// SSO first.
			Runnable runnable = new Runnable() {
				public void run() {
					mAuthorization
							.authorize(
									context,
									FrontiaAuthorization.MediaType.QQWEIBO
											.toString(),
									new FrontiaAuthorizationListener.AuthorizationListener() {

										public void onSuccess(
												FrontiaUser result) {
											String resultStr = "social id: "
													+ result.getId()
													+ "\ntoken: "
													+ result.getAccessToken()
													+ "\nexpired: "
													+ result.getExpiresIn();
											startQQWeiboUserInfo();
										}
										public void onFailure(int errCode,
												String errMsg) {
											ToastUtil.showText(context,
													"errCode:" + errCode
															+ ", errMsg:"
															+ errMsg);
										}
										public void onCancel() {
											ToastUtil.showText(context,
													"cancel");
										}
									});
				}
			};
			context.runOnUiThread(runnable);
		}
	}

	/**
	 * ************清除QQ微博的授权信息******************
	 */
	public void startQQWeiboLogout() {
		if (mAuthorization != null) {
			boolean result = mAuthorization
					.clearAuthorizationInfo(FrontiaAuthorization.MediaType.QQWEIBO
							.toString());
			if (result)
				ToastUtil.showText(context, "qq微博退出成功");
			else
				ToastUtil.showText(context, "qq微博退出失败");
		}
	}

	/**
	 * ************QQ空间授权******************
	 */
	public void startQQZoneLogin() {
		if (mAuthorization != null) {
			// Same UI-thread login flow, for QZONE.
			Runnable runnable = new Runnable() {
				public void run() {
					mAuthorization
							.authorize(
									context,
									FrontiaAuthorization.MediaType.QZONE
											.toString(),
									new FrontiaAuthorizationListener.AuthorizationListener() {

										public void onSuccess(
												FrontiaUser result) {
											String resultStr = "social id: "
													+ result.getId()
													+ "\ntoken: "
													+ result.getAccessToken()
													+ "\nexpired: "
													+ result.getExpiresIn();
											startQQZoneUserInfo();
										}
										public void onFailure(int errCode,
												String errMsg) {
											ToastUtil.showText(context,
													"errCode:" + errCode
															+ ", errMsg:"
															+ errMsg);
										}
										public void onCancel() {
											ToastUtil.showText(context,
													"cancel");
										}
									});
				}
			};
			context.runOnUiThread(runnable);
		}
	}

	/**
	 * 清除QQ空间的授权信息
	 */
	public void startQQZoneLogout() {
		if (mAuthorization != null) {
			boolean result = mAuthorization
					.clearAuthorizationInfo(FrontiaAuthorization.MediaType.QZONE
							.toString());
			if (result)
				ToastUtil.showText(context, "qq空间退出成功");
			else
				ToastUtil.showText(context, "qq空间退出失败");
		}
	}

	/**
	 * ************开心网登录******************
	 */
	public void startKaixinLogin() {
		if (mAuthorization != null) {
			// Same UI-thread login flow, for KAIXIN.
			Runnable runnable = new Runnable() {
				public void run() {
					mAuthorization
							.authorize(
									context,
									FrontiaAuthorization.MediaType.KAIXIN
											.toString(),
									new FrontiaAuthorizationListener.AuthorizationListener() {
										public void onSuccess(
												FrontiaUser result) {
											String resultStr = "social id: "
													+ result.getId()
													+ "\ntoken: "
													+ result.getAccessToken()
													+ "\nexpired: "
													+ result.getExpiresIn();
											startKaixinUserInfo();
										}
										public void onFailure(int errCode,
												String errMsg) {
											ToastUtil.showText(context,
													"errCode:" + errCode
															+ ", errMsg:"
															+ errMsg);
										}
										public void onCancel() {
											ToastUtil.showText(context,
													"cancel");
										}
									});
				}
			};
			context.runOnUiThread(runnable);
		}
	}

	/**
	 * 清除开心网的授权信息
	 */
	public void startKaixinLogout() {
		if (mAuthorization != null) {
			boolean result = mAuthorization
					.clearAuthorizationInfo(FrontiaAuthorization.MediaType.KAIXIN
							.toString());
			if (result)
				ToastUtil.showText(context, "开心网退出成功");
			else
				ToastUtil.showText(context, "开心网退出失败");
		}
	}

	/**
	 * ************人人网登陆******************
	 */
	public void startRenrenLogin() {
		if (mAuthorization != null) {
			Runnable runnable = new Runnable() {
				// Same UI-thread login flow, for RENREN.
				public void run() {
					mAuthorization
							.authorize(
									context,
									FrontiaAuthorization.MediaType.RENREN
											.toString(),
									new FrontiaAuthorizationListener.AuthorizationListener() {
										public void onSuccess(
												FrontiaUser result) {
											String resultStr = "social id: "
													+ result.getId()
													+ "\ntoken: "
													+ result.getAccessToken()
													+ "\nexpired: "
													+ result.getExpiresIn();
											startRenrenUserInfo();
										}
										public void onFailure(int errCode,
												String errMsg) {
											ToastUtil.showText(context,
													"errCode:" + errCode
															+ ", errMsg:"
															+ errMsg);
										}
										public void onCancel() {
											ToastUtil.showText(context,
													"cancel");
										}
									});
				}
			};
			context.runOnUiThread(runnable);
		}
	}

	/**
	 * 清除人人网的授权信息
	 */
	public void startRenrenLogout() {
		if (mAuthorization != null) {
			boolean result = mAuthorization
					.clearAuthorizationInfo(FrontiaAuthorization.MediaType.RENREN
							.toString());
			if (result)
				ToastUtil.showText(context, "人人网退出成功");
			else
				ToastUtil.showText(context, "人人网退出失败");
		}
	}

	/**
	 * ************清空全部用户的授权信息******************
	 */
	public void startAllLogout() {
		if (mAuthorization != null) {
			// Clears authorization for every media type in one call instead of one at a time.
			boolean result = mAuthorization.clearAllAuthorizationInfos();
			if (result == true)
				ToastUtil.showText(context, "所有登录退出成功");
			else
				ToastUtil.showText(context, "所有登录退出失败");
		}
	}
 
	/**
	 * ************QQ微博、开心网、人人网、QQ空间、微信、新浪微博等多媒体分享******************
	 */
	public void startShareContent(String content,String linkUrl,String imageUri) {
		// Does nothing unless initmSocialShare obtained the share service.
		if (mSocialShare != null) {
			mImageContent.setTitle(BAIDU_APP_ShareContent_Title);
			// Content is shortened by shareContent, so at most 140 characters are shared.
			content = shareContent(content);
			mImageContent.setContent(content);
			// The default page is set first and replaced only when linkUrl is non-empty, e.g. an
			// empty linkUrl keeps BAIDU_APP_shareDefaultPage.
			mImageContent.setLinkUrl(BAIDU_APP_shareDefaultPage);
			if (!StringUtil.isEmpty(linkUrl)) mImageContent.setLinkUrl(linkUrl);
			mImageContent.setImageUri(Uri.parse(imageUri));
			// The panel is shown on the UI thread, anchored at the decor view with the dark theme,
			// and a new ShareListener handles each share.
			Runnable runnable = new Runnable() {
				public void run() {
					mSocialShare
							.show(context.getWindow().getDecorView(),
									mImageContent, FrontiaSocialShare.FrontiaTheme.DARK,
									new ShareListener());
				}
			};
			context.runOnUiThread(runnable);
		}
	}

	/**
	 * 分享监听器
	 * 
	 */
	private class ShareListener implements FrontiaSocialShareListener {
		public void onSuccess() {
			try {
				Log.d("Test", "share success");
				if (baiduShareListener != null)
					baiduShareListener.onSuccess();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		public void onFailure(int errCode, String errMsg) {
			try {
				Log.d("Test", "share errCode " + errCode);
				if (baiduShareListener != null)
					baiduShareListener.onFailure(errCode, errMsg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		public void onCancel() {
			try {
				Log.d("Test", "cancel ");
				if (baiduShareListener != null)
					baiduShareListener.onCancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将返回结果传递
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The host Activity must pass its onActivityResult here for authorization results to reach
		// the SDK; ignored when authorization was never initialized.
		if (mAuthorization != null) {
			mAuthorization.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * Returns an empty string when StringUtil.isEmpty reports the content empty. Text over 140
	 * characters keeps its first 134 plus six dots, e.g. 200 characters become 134 + "......" =
	 * 140; text of exactly 140 is kept whole.
	 */
	private String shareContent(String content) {
		String newConent = "";
		if (!StringUtil.isEmpty(content)) {
			newConent = content;
			if (content.length() > 140) {
				newConent = content.substring(0, 134) + "......";
			}
		}
		return newConent;
	}

	/**
	 * Set by the caller; ShareListener reads it when each share result arrives.
	 */
	public BaiduShareListener baiduShareListener;

	/**
	 * Callback for share outcomes, passed through unchanged from the SDK.
	 */
	public interface BaiduShareListener {
		void onSuccess();

		void onFailure(int errCode, String errMsg);

		void onCancel();
	}
}
