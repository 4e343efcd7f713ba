/*
 * Posts a notification for each start of the service, built from the "request_flag",
 * "request_title" and "request_data" extras. getDefaultNotification lays the title, content and
 * current time into a custom view, turns on lights, and adds sound and vibration according to
 * preferences that count as on when unset. onStartCommand raises the id before every post, so
 * notifications stack, while the older onStart posts under the current id. Any exception while
 * building or posting, such as a null intent, is caught and logged. Destroying the service clears
 * every notification the app has posted.
 */
package com.developer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.developer.R;
import com.developer.constants.Constants;
import com.developer.util.PreferencesUtil;
import com.developer.util.StringUtil;

import java.util.Date;

/**
 * Notification管理Service
 * 
 */
public class NotifyManagerService extends Service {

	/** NotificationManager **/
	private NotificationManager mManager;
	/** 默认NotificationId **/
	private int mNotificationId = Constants.NOTIFICATION_ID_OTHER;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		try {
			mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// A null intent throws here, and the catch block handles it.
			int pushType = intent.getIntExtra("request_flag", 0);
			String title = intent.getStringExtra("request_title");
			String content = intent.getStringExtra("request_data");
			Notification notification = getDefaultNotification(title, content, pushType);
			// The id is not raised here, so this replaces whatever entry already holds the current
			// id.
			mManager.notify(mNotificationId, notification);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(NotifyManagerService.class.getCanonicalName() + " info", NotifyManagerService.class.getCanonicalName() + "-" + e.getMessage());
		}
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			int pushType = intent.getIntExtra("request_flag", 0);
			String title = intent.getStringExtra("request_title");
			String content = intent.getStringExtra("request_data");
			Notification notification = getDefaultNotification(title, content, pushType);
			// The pre-increment gives the first start an id one above NOTIFICATION_ID_OTHER and
			// the next one two above, so earlier notifications stay visible.
			mManager.notify(++mNotificationId, notification);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(NotifyManagerService.class.getCanonicalName() + " info", NotifyManagerService.class.getCanonicalName() + "-" + e.getMessage());
		}
		// Not passed on to the base class, whose onStartCommand would run onStart and post it again.
		return START_STICKY;
	}

	/**
	 * 获取默认Notification
	 * 
	 * @param title
	 * @param content
	 * @param pushType
	 * @return
	 */
	public Notification getDefaultNotification(String title, String content, int pushType) {
		Notification notification = new Notification(R.drawable.logo, title, new Date().getTime());
		Intent intent = new Intent();
		intent.putExtra("request_flag", pushType).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Every notification uses request code 2 and an intent that differs only in its extras, so
		// they share one PendingIntent, and FLAG_UPDATE_CURRENT makes it carry the newest
		// pushType.
		notification.contentIntent = PendingIntent.getActivity(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentView = new RemoteViews(getPackageName(), R.layout.app_notification);
		notification.contentView.setTextViewText(R.id.notification_title, title);
		notification.contentView.setTextViewText(R.id.notification_content, content);
		notification.contentView.setTextViewText(R.id.notification_time, StringUtil.getCurrentTime());
		// Auto-cancel removes the entry when the user taps it.
		notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		if (PreferencesUtil.getBoolean(Constants.Preferences.Common, this, "is_sound", true)) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		if (PreferencesUtil.getBoolean(Constants.Preferences.Common, this, "is_vibrate", true)) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		return notification;
	}

	@Override
	public void onDestroy() {
		// Clears all of this app's notifications, not only the ones posted here.
		mManager.cancelAll();
		super.onDestroy();
	}
}
