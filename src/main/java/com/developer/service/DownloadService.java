/*
 * Downloads the file named by the "request_data" extra of a start intent and keeps the user
 * informed through an ongoing notification with a progress bar. downloadApplication picks the
 * target file and starts the request, and the handler's callbacks then drive the notification. The
 * fields mApkFile, mNotification, mManager and mCurrentProgress are shared between the two, and
 * each start of the service writes over them. initNotification runs from the handler's onStart, so
 * it must come before onProgress and onSuccess read mNotification and mManager. Once the request
 * finishes, the notification is cancelled and the service stops itself.
 */
package com.developer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.developer.R;
import com.developer.constants.Constants;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.LogUtil;
import com.developer.util.SDCardUtil;
import com.developer.util.StringUtil;
import com.developer.util.ToastUtil;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.util.Date;

import org.apache.http.Header;

/**
 * 应用后台下载服务
 * 
 */
public class DownloadService extends Service {

	/** 日志TAG **/
	public static final String TAG = DownloadService.class.getSimpleName();
	/** NotificationId **/
	private static final int NOTIFICATION_ID = Constants.NOTIFICATION_ID_DOWNLOAD;
	/** 当前进度 **/
	private int mCurrentProgress;
	/** Notification **/
	private Notification mNotification;
	/** NotifyManager **/
	private NotificationManager mManager;
	/** 文件保存路径 **/
	private File mApkFile;
	/** Context **/
	private Context mContext;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * notification
	 * 
	 * @param url
	 */
	private void initNotification(final String url) {
		mManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// The ticker text and the file-name label are both taken from the target file chosen in
		// downloadApplication, so mApkFile must be set before this runs.
		mNotification = new Notification(R.drawable.logo, mApkFile.getName(), new Date().getTime());
		mNotification.contentIntent = PendingIntent.getActivity(this, 1, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification.contentView = new RemoteViews(getPackageName(), R.layout.app_download_notification);
		// The bar is determinate, with a maximum of 100, so later progress values are plain
		// percentages.
		mNotification.contentView.setProgressBar(R.id.update_notification_progressbar, 100, 0, false);
		mNotification.contentView.setTextViewText(R.id.download_name, mApkFile.getName());
		mNotification.contentView.setImageViewResource(R.id.download_icon, R.drawable.logo);
		mNotification.contentView.setTextViewText(R.id.update_notification_progresstext, "0%");
		// The ongoing flag keeps the entry from being swiped away while the download runs;
		// onFinish removes it.
		mNotification.flags = mNotification.flags | Notification.FLAG_ONGOING_EVENT;
		// The tag and id must match the later notify and cancel calls for them to act on this same
		// entry.
		mManager.notify(TAG, NOTIFICATION_ID, mNotification);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Kept so the toast in the anonymous handler has a context.
		mContext = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		downloadApplication(intent);
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 升级文件下载
	 * 
	 * @param intent
	 */
	private void downloadApplication(final Intent intent) {
		// A sticky restart hands in no intent, and so no file to download.
		final String url = intent == null ? null : intent.getStringExtra("request_data");
		if (StringUtil.isNotEmpty(url)) {
			if (SDCardUtil.isSDCardAvailable()) {
				// The file keeps the URL's last path segment: a URL ending in "/files/app.apk"
				// becomes app.apk under the external Download directory.
				mApkFile = new File(SDCardUtil.getSDCardExternalStoragePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + (new File(url)).getName());
			} else {
				mApkFile = new File(getFilesDir(), (new File(url)).getName());
			}
			// Creates any missing parent directories so the handler can write the file there; the
			// result is not checked.
			mApkFile.getParentFile().mkdirs();
			DefaultAsyncHttpClient.getInstance(this).get(url, new FileAsyncHttpResponseHandler(mApkFile) {

				@Override
				public void onStart() {
					super.onStart();
					initNotification(url);
				}

				@Override
				public void onFinish() {
					LogUtil.log(TAG, "downloadApplication", "onFinish");
					super.onFinish();
					// onFinish runs after success or failure has been handled, so this removes the
					// entry in both cases.
					mManager.cancel(TAG, NOTIFICATION_ID);
					stopSelf();
				}

				@Override
				public void onProgress(int bytesWritten, int totalSize) {
					// Multiplying as a float keeps bytesWritten * 100 from overflowing int on
					// large files; 512 of 2048 bytes gives 25.
					final int progress = (int) ((bytesWritten * 100F) / totalSize);
					LogUtil.log(TAG, "downloadApplication", "onProgress:" + progress);
					// Only multiples of 5 above the last value shown are posted: 23 is skipped, 25
					// is posted, and a repeated 25 is skipped, which limits redraws.
					if (progress % 5 == 0 && progress > mCurrentProgress) {
						mNotification.contentView.setTextViewText(R.id.update_notification_progresstext, progress + "%");
						mNotification.contentView.setProgressBar(R.id.update_notification_progressbar, 100, progress, false);
						mManager.notify(TAG, NOTIFICATION_ID, mNotification);
						mCurrentProgress = progress;
					}
					super.onProgress(bytesWritten, totalSize);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
					LogUtil.log(TAG, "downloadApplication", "onFailure-" + statusCode + "-" + throwable + "-");
					stopSelf();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, File file) {
					LogUtil.log(TAG, "downloadApplication", "onSuccess");
					mNotification.contentView.setTextViewText(R.id.update_notification_progresstext, getResources().getString(R.string.download_complete));
					mNotification.contentView.setProgressBar(R.id.update_notification_progressbar, 100, 100, false);
					mManager.notify(TAG, NOTIFICATION_ID, mNotification);
					// The extension check ignores case, so "App.APK" also opens the installer.
					if (mApkFile.getName().toLowerCase().endsWith(".apk")) {
						// The flag is needed because the activity is started from a service, not
						// from an activity.
						startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					} else {
						ToastUtil.showText(mContext, String.format(getText(R.string.download_file_path).toString(), mApkFile.getAbsolutePath()));
					}
				}
			});
		}
	}
}
