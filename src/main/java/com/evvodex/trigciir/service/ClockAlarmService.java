/*
 * Checks every stored alarm each time the service is started, and raises a status-bar notification
 * for each alarm that is due. One-shot alarms carry a full timestamp and fire once that time has
 * passed. Alarms whose timestamp falls in 1970 are treated as daily times, and they fire once the
 * current hour and minute have passed theirs. A fired alarm is cancelled through AlarmClockImpl,
 * keyed by its content text. Notifications get increasing ids so they stack, and all of them are
 * cleared when the service is destroyed.
 */
package com.evvodex.trigciir.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.developer.constants.Constants;
import com.developer.util.LogUtil;
import com.developer.util.PreferencesUtil;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.dbs.AlarmClockImpl;
import com.evvodex.trigciir.entity.AlarmClockData;

import java.util.Date;
import java.util.List;

public class ClockAlarmService extends Service {
    private static final String TAG = "ClockAlarmService";
    private AlarmClockImpl mImpl;
    private NotificationManager mManager;
    /**
     * Pre-incremented before each notify, so the first id used is 2, and each later notification
     * gets a new id instead of replacing the previous one.
     */
    private int mNotificationId = 1; // 通知的id

    @Override
    public void onCreate() {
        super.onCreate();

        mImpl = AlarmClockImpl.getInstance(getApplicationContext());
        mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtil.log(TAG, "onStartCommand执行了");
        LogUtil.log(TAG, "list长度：" + mImpl.getList().size());
        List<AlarmClockData> alarmClockDatas = mImpl.getList();
        // With no alarms left the service asks to stop, and the loop below then has nothing to do.
        if (alarmClockDatas.size() == 0) {
            Log.i(TAG, "will stop this service");
            stopSelf();
        }
        // 两种情况,一种是一次性闹钟，另一种重复闹钟
        for (AlarmClockData alarmClockData : alarmClockDatas) {
            Log.i(TAG, "for循环呐");
            Log.i(TAG, "alarmClockData" + alarmClockData.getAlarmTime());
            Date classDate = new Date(Long.parseLong(alarmClockData.getAlarmTime()));
            // 年份为1970(getYear()为70)时代表此闹钟为重复闹钟，只比较时和分
            if (classDate.getYear() != 70) {
                // Due when the alarm time is not after now; the alarm is marked as not set and
                // cancelled before the user is notified.
                if (Long.parseLong(alarmClockData.getAlarmTime()) <= System
                        .currentTimeMillis()) {
                    alarmClockData
                            .setUpdateTime(String.valueOf(System.currentTimeMillis()));
                    alarmClockData.setIsClock("0");
                    String primaryKeyId = alarmClockData.getAlarmContent();
                    mImpl.cancelClock(primaryKeyId);
                    // 发通知给手机，表示提醒
                    showNotification(alarmClockData);


                }
            } else {
                Date date = new Date();
                // The empty branch means the alarm is not yet due. An alarm at 09:10 with the time
                // now 09:05 waits. An alarm at 09:00 against 09:05 (same hour, earlier minute)
                // fires, and so does 08:30 against 09:00.
                if (classDate.getHours() >= date.getHours()
                        && (!(classDate.getHours() == date.getHours() && classDate.getMinutes() < date.getMinutes()))) {
                } else {
                    alarmClockData
                            .setUpdateTime(String.valueOf(System.currentTimeMillis()));
                    alarmClockData.setIsClock("0");
                    String primaryKeyId = alarmClockData.getAlarmContent();
                    mImpl.cancelClock(primaryKeyId);
                    // 发通知给手机，表示提醒
                    showNotification(alarmClockData);
                    continue;
                }
            }
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    // 发起通知时，用户界面的显示，这个可以在代码中动态的定制
    @SuppressWarnings("deprecation")
    private void showNotification(AlarmClockData alarmClockData) {
        LogUtil.log(TAG, "showNotification执行了");
        Notification notification = new Notification(R.drawable.ic_launcher,
                alarmClockData.getAlarmContent(), System.currentTimeMillis());// 在状态栏中的提示标题，系统时间
        Intent intent = new Intent(); // 空Intent，点击通知时不指定Activity
        // The empty intent names no activity to open.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, 0);

        notification.setLatestEventInfo(this, "提醒", alarmClockData.getAlarmContent(),
                contentIntent);
        // 通知栏消息在点击后会自动消失
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        // Sound and vibration are each added unless the user turned them off; both default to on
        // when never set.
        if (PreferencesUtil.getBoolean(Constants.Preferences.Common, this, "is_sound", true)) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        if (PreferencesUtil.getBoolean(Constants.Preferences.Common, this, "is_vibrate", true)) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }

        // 最后，调用通知管理器：
        // 由于通知管理可以有多个Notification显示，所以需要设置Id
        mManager.notify(++mNotificationId, notification);
    }

    @Override
    public void onDestroy() {
        LogUtil.log(TAG, "onDestroy执行了");
        super.onDestroy();

        // 清除所有通知
        mManager.cancelAll();
    }

}
