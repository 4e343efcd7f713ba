/*
 * Shows the details of one exam, passed as ExamQueryData under "request_data", and offers a
 * reminder check box while the exam is still ahead. A text key built from course name, time,
 * address, course number and exam type identifies the reminder row in AlarmClockImpl. initDatas
 * uses the key to set the check box, and the check-box listener uses it to save, set or cancel the
 * reminder. Each toggle also schedules ClockAlarmService through AlarmManager to run repeatedly.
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
import com.evvodex.trigciir.entity.ExamQueryData;
import com.evvodex.trigciir.service.ClockAlarmService;
import com.evvodex.trigciir.util.DateUtil;

public class ExamQueryDetailActivity extends DefaultFragmentActivity {

    private TextView mtvSession;
    private TextView mtvCourseName;
    private TextView mtvTime;
    private TextView mtvAddress;
    private TextView mtvSeatNo;
    private TextView mtvTickectNo;
    private TextView mtvOperation;

    private CheckBox mCbClock;

    private AlarmClockImpl mImpl;

    private ExamQueryData mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_query_detail);
        initViews();
        initDatas();
        // The listener is added after initDatas, so the setChecked call there does not fire it and
        // save or toggle a reminder on open.
        addListener();
    }

    public void initViews() {
        mtvSession = (TextView) findViewById(R.id.tv_session);
        mtvCourseName = (TextView) findViewById(R.id.tv_course_name);
        mtvTime = (TextView) findViewById(R.id.tv_time);
        mtvAddress = (TextView) findViewById(R.id.tv_address);
        mtvSeatNo = (TextView) findViewById(R.id.tv_seat_no);
        mtvTickectNo = (TextView) findViewById(R.id.tv_ticket_no);
        mtvOperation = (TextView) findViewById(R.id.tv_operation);
        mCbClock = (CheckBox) findViewById(R.id.cb_clock);
    }

    public void initDatas() {
        mImpl = AlarmClockImpl.getInstance(mContext);
        mData = (ExamQueryData) getIntent().getSerializableExtra("request_data");
        mtvSession.setText(mData.getSession());
        mtvCourseName.setText(mData.getCourseName());
        mtvTime.setText(mData.getTime());
        mtvAddress.setText(mData.getAddress());
        mtvSeatNo.setText(mData.getSeatNo());
        mtvTickectNo.setText(mData.getTicketNo());
        mtvOperation.setText(mData.getOperation());
        // 判断当前时间，如果小于考试时间，则显示闹钟选项，否则不能显示闹钟选项
        if (DateUtil.splitDateTime(mData.getTime()) > System.currentTimeMillis()) {
            // The initial state comes from the stored reminder found under the same key the
            // listener writes.
            mCbClock.setChecked(mImpl.isClock(getPrimaryKey()));
        } else {
            mCbClock.setVisibility(View.GONE);
        }
    }

    /**
     * The key is built from labelled fields joined by commas. If any of the five fields changes,
     * the key changes too, and a reminder saved under the old data is no longer found.
     */
    private String getPrimaryKey() {
        return "课程名:" + mData.getCourseName() + ","
                + "考试时间:" + mData.getTime() + ","
                + "考试地点:" + mData.getAddress() + ","
                + "课程号:" + mData.getCourseNo() + ","
                + "考试性质:" + mData.getExamType();
    }

    public void addListener() {
        mCbClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                AlarmClockData data = new AlarmClockData();
                data.setAlarmContent(getPrimaryKey());// 闹钟内容
                // 1800000 ms is 30 minutes. For an exam at time T in ms, the stored reminder time
                // is T − 1800000, written as a decimal string.
                data.setAlarmTime((DateUtil.splitDateTime(mData.getTime()) - 1800000) + "");// 闹钟的时间

                // 当前登录的用户角色
                data.setRole(PreferencesUtil.getString(Constants.Preferences.User, mContext, "cur_user_role", ""));
                LogUtil.log(TAG, "用户角色：" + data.getRole());

                // 当前登录的用户id
                data.setUserId(PreferencesUtil.getString(Constants.Preferences.User, mContext, "cur_user_id", ""));

                LogUtil.log(TAG, "提醒时间：" + data.getAlarmTime());
                LogUtil.log(TAG, "当前时间：" + System.currentTimeMillis());

                String primaryKeyId = data.getAlarmContent();// 主键id

                LogUtil.log(TAG, "当前数据：" + primaryKeyId);

                // Four cases: existing and checked calls setClock; existing and unchecked calls
                // cancelClock; new and checked saves and then calls setClock; new and unchecked
                // stores nothing. A return above zero is reported as success.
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
                    if (isChecked) {
                        // save must come before setClock, because setClock works on the row found
                        // by the key.
                        mImpl.save(data);
                        if (mImpl.setClock(primaryKeyId) > 0) {
                            LogUtil.log(TAG, "数据不存在，开启闹钟");
                            ToastUtil.showText(mContext, R.string.open_clock);
                        } else {
                            LogUtil.log(TAG, "数据不存在，开启闹钟失败");
                            ToastUtil.showText(mContext, R.string.open_failure);
                        }
                    }
                }

                // This runs on every toggle, whether checking or unchecking and whether or not the
                // store call succeeded.
                Intent myIntent = new Intent(ExamQueryDetailActivity.this, ClockAlarmService.class);

                // Request code 0 and flags 0 give the same PendingIntent each time. AlarmManager
                // cancels an earlier alarm for an equal PendingIntent when setRepeating is called
                // with it again.
                PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, myIntent, 0);

                AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);

                // With ELAPSED_REALTIME_WAKEUP, a trigger time of 0 is already past, so the
                // service fires at once. It then fires every 1 × 60 × 1000 = 60000 ms, one minute,
                // waking the device.
                manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, 1 * 60 * 1000, pendingIntent);
            }
        });
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                mContext.finish();
                break;
        }
    }
}
