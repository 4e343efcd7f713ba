/*
 * Shows one timetable cell (class name, section, time, course info) and lets the user switch a
 * before-class reminder for it on or off. The reminder checkbox is visible only when the
 * "isCurrentTime" extra is true. Each reminder is stored in AlarmClockImpl under a text key built
 * from the "week" extra and the cell's fields. That key sets the checkbox's starting state. Each
 * toggle works out the next class time on that weekday, subtracts thirty minutes, updates the
 * store, and schedules ClockAlarmService to run every minute.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.developer.constants.Constants;
import com.developer.util.LogUtil;
import com.developer.util.PreferencesUtil;
import com.developer.util.ToastUtil;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.dbs.AlarmClockImpl;
import com.evvodex.trigciir.entity.AlarmClockData;
import com.evvodex.trigciir.entity.StuScheduleDetailData;
import com.evvodex.trigciir.service.ClockAlarmService;
import com.evvodex.trigciir.util.DateUtil;

import java.util.Date;

public class StuScheduleDetailActivity extends DefaultFragmentActivity {
	private TextView mTvClassName, mTvSection, mTvTime, mTvCourseInfo;
	private CheckBox mCbClock;
	private StuScheduleDetailData mData;
	private AlarmClockImpl mImpl;
	/**
	 * Set only inside getPrimaryKey, so anything that reads it must call getPrimaryKey first.
	 */
	private String mWeekStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stu_schedule_detail);
		// initDatas calls setChecked before addListener attaches the listener, so restoring the
		// stored state does not save or toggle anything.
		initViews();
		initDatas();
		addListener();
	}

	public void initViews() {
		mTvClassName = (TextView) findViewById(R.id.tv_classname);
		mTvSection = (TextView) findViewById(R.id.tv_section);
		mTvTime = (TextView) findViewById(R.id.tv_time);
		mTvCourseInfo = (TextView) findViewById(R.id.tv_courseinfo);
		mCbClock = (CheckBox) findViewById(R.id.cb_clock);
		// A missing extra reads as false, which also hides the checkbox.
		if (!getIntent().getBooleanExtra("isCurrentTime", false)) {
			mCbClock.setVisibility(View.GONE);
		}
	}

	public void initDatas() {
		mImpl = AlarmClockImpl.getInstance(mContext);
		mData = (StuScheduleDetailData) getIntent().getSerializableExtra("request_data");
		mTvClassName.setText(mData.getClassName());
		mTvSection.setText(mData.getClassSerial());
		mTvTime.setText(mData.getTime());
		mTvCourseInfo.setText(mData.getCourseInfo());
		// The checkbox starts checked only if the store marks this exact key as on.
		mCbClock.setChecked(mImpl.isClock(getPrimaryKey()));
	}
	
	/**
	 * Cells whose week, serial, time, class name and course info all match share one key and
	 * therefore one reminder.
	 */
	private String getPrimaryKey() {
	    mWeekStr = getIntent().getStringExtra("week");
	    return "星期:" + mWeekStr + ",课节序号:" + mData.getClassSerial() + ",时间:"
                + mData.getTime() + ",班级名:" + mData.getClassName() + ",课程信息:"
                + mData.getCourseInfo();
	}

	public void addListener() {
		mCbClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			    AlarmClockData alarmClockData = new AlarmClockData();
			    alarmClockData.setAlarmContent(getPrimaryKey());
			    // Only the hours and minutes of the parsed class time are kept; they are copied
			    // onto today's date, and the seconds come from the current clock.
			    Date classDate = new Date(DateUtil.splitTime(mData.getTime()));
			    Date alertDate = new Date();
			    alertDate.setHours(classDate.getHours());
			    alertDate.setMinutes(classDate.getMinutes());
			    // A start that has passed or is less than 30 minutes away, so that its reminder would
			    // be past, moves to tomorrow. For example, at 08:40 a 09:00 class is moved.
			    if (alertDate.getTime() < System.currentTimeMillis() + 30 * 60 * 1000) {
			        alertDate.setTime(alertDate.getTime() + 24 * 60 * 60 * 1000);
			    }
			    // DateUtil.getDayForWeeks gives an index into this Monday-first list, which is
			    // compared with the weekday text from the list screen.
			    String[] weekArray = new String[]{"星期一", "星期二", "星期三", "星期四",
			            "星期五", "星期六", "星期日"};
			    // Adds one day at a time until the weekday matches. For example, if the date is
			    // Wednesday and mWeekStr is 星期五, two days are added. mWeekStr is already set by
			    // the getPrimaryKey call above.
			    while (!mWeekStr.equals(weekArray[DateUtil.getDayForWeeks(alertDate.getTime())])) {
			        alertDate.setTime(alertDate.getTime() + 24 * 60 * 60 * 1000);
			    }
			    // 课前半小时提醒
			    alertDate.setTime(alertDate.getTime() - 30 * 60 * 1000);
			    // Stored as epoch milliseconds in text form.
			    alarmClockData.setAlarmTime(alertDate.getTime() + "");
			    // Role and user id come from preferences and default to empty strings when absent.
			    alarmClockData.setRole(PreferencesUtil.getString(Constants.Preferences.User, mContext, "cur_user_role", ""));
			    LogUtil.log(TAG, "用户角色：" + alarmClockData.getRole());
			    alarmClockData.setUserId(PreferencesUtil.getString(Constants.Preferences.User, mContext, "cur_user_id", ""));
			    LogUtil.log(TAG, "提醒时间：" + alarmClockData.getAlarmTime());
			    LogUtil.log(TAG, "当前时间：" + System.currentTimeMillis());
			    String primaryKeyId = alarmClockData.getAlarmContent();
			    LogUtil.log(TAG, "当前数据：" + primaryKeyId);
			    // A result above zero from setClock or cancelClock counts as success. The alarm
			    // time computed here is stored only when a new record is saved.
			    if (mImpl.isExist(primaryKeyId)) {
                    if (isChecked) {
                        if (mImpl.setClock(primaryKeyId) > 0) {
                            LogUtil.log(TAG, "数据存在，开启闹钟");
                            ToastUtil.showText(mContext, R.string.open_clock);
                        } else {
                            LogUtil.log(TAG, "数据存在，开启闹钟失败");
                            ToastUtil.showText(mContext, R.string.open_failure);
                        }
                    } else {
                        if (mImpl.cancelClock(primaryKeyId) > 0) {
                            LogUtil.log(TAG, "数据存在，关闭闹钟");
                            ToastUtil.showText(mContext, R.string.close_clock);
                        } else {
                            LogUtil.log(TAG, "数据存在，关闭闹钟失败");
                            ToastUtil.showText(mContext, R.string.close_failure);
                        }
                    }
                } else {
                    // Unchecking a cell that has no record stores nothing.
                    if (isChecked) {
                        mImpl.save(alarmClockData);
                        if (mImpl.setClock(primaryKeyId) > 0) {
                            LogUtil.log(TAG, "数据不存在，开启闹钟");
                            ToastUtil.showText(mContext, R.string.open_clock);
                        } else {
                            LogUtil.log(TAG, "数据不存在，开启闹钟失败");
                            ToastUtil.showText(mContext, R.string.open_failure);
                        }
                    }
                }
				// This runs on every toggle, whatever the outcome. The intent and request code are
				// always the same, so setRepeating replaces the earlier schedule. A trigger time
				// of 0 in elapsed-realtime is already past, so the service runs at once and then
				// every 60 seconds.
				Intent myIntent = new Intent(StuScheduleDetailActivity.this, ClockAlarmService.class);
				PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, myIntent, 0);
				AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
				alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0L, 60 * 1000, pendingIntent);
			}
		});
	}
	
	/**
	 * The back button closes the screen; every other view id is ignored.
	 */
	public void doClick(View v) {
		switch(v.getId()) {
		case R.id.btn_back:
			mContext.finish();
		    break;
	    default:break;	
		}
	}
}
