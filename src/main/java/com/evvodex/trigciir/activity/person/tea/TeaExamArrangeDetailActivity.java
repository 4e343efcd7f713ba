/*
 * Shows one invigilation arrangement passed in from the list screen and lets the teacher turn a
 * reminder on or off for it when the exam is still in the future. onCreate binds the views, fills
 * them from the intent's TeaExamArrangeData, and only then attaches the checkbox listener. The
 * string from getPrimaryKey is the shared lookup key: initDatas uses it to read the current
 * reminder state, and the listener uses it to create, enable or cancel the stored AlarmClockImpl
 * record. Every toggle also schedules a repeating AlarmManager wakeup of ClockAlarmService.
 */
package com.evvodex.trigciir.activity.person.tea;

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
import com.evvodex.trigciir.entity.TeaExamArrangeData;
import com.evvodex.trigciir.service.ClockAlarmService;
import com.evvodex.trigciir.util.DateUtil;

/**
 * 老师-监考安排详情
 */
public class TeaExamArrangeDetailActivity extends DefaultFragmentActivity {
    /**
     * Deserialized from the "request_data" extra in initDatas; getPrimaryKey and the checkbox
     * listener both read it afterwards.
     */
    private TeaExamArrangeData mData;
    private TextView mTvCourseNo;
    private TextView mTvCourseName;
    private TextView mTvAnotherName;
    private TextView mTvTime;
    private TextView mTvClassroom;
    private TextView mTvTeacher;
    private TextView mTvStuCount;
    private TextView mTvClasses;
    private TextView mTvCourseSerial;
    private CheckBox mCbClock;
    /**
     * Singleton store of reminder records, shared with the list screen that registers as its
     * observer.
     */
    private AlarmClockImpl mImpl;

    /**
     * addListener runs after initDatas so that the setChecked call there, which restores the saved
     * state, does not reach the listener and save or toggle a reminder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_exam_arrange_detail);
        initViews();
        initDatas();
        addListener();
    }

    public void initViews() {
        mTvCourseNo = (TextView) findViewById(R.id.tv_courseNo);
        mTvCourseName = (TextView) findViewById(R.id.tv_courseName);
        mTvAnotherName = (TextView) findViewById(R.id.tv_anotherName);
        mTvTime = (TextView) findViewById(R.id.tv_examTime);
        mTvClassroom = (TextView) findViewById(R.id.tv_classroom);
        mTvTeacher = (TextView) findViewById(R.id.tv_teacher);
        mTvStuCount = (TextView) findViewById(R.id.tv_stuCount);
        mTvClasses = (TextView) findViewById(R.id.tv_classes);
        mTvCourseSerial = (TextView) findViewById(R.id.tv_courseSerial);
        mCbClock = (CheckBox) findViewById(R.id.cb_clock);
    }

    public void initDatas() {
        mImpl = AlarmClockImpl.getInstance(mContext);

        // 获取详细数据
        mData = (TeaExamArrangeData) getIntent().getSerializableExtra("request_data");
        // Appending "" turns each getter result into text, so a null field is shown as the text
        // null rather than failing, and the int count becomes a string.
        mTvCourseNo.setText(mData.getCourseNo() + "");
        mTvCourseName.setText(mData.getCourseName() + "");
        mTvAnotherName.setText(mData.getAnotherName() + "");
        mTvTime.setText(mData.getExamTime() + "");
        mTvClassroom.setText(mData.getExamClass() + "");
        mTvTeacher.setText(mData.getTeacher() + "");
        mTvStuCount.setText(mData.getExamCount() + "");
        mTvClasses.setText(mData.getClasses() + "");
        mTvCourseSerial.setText(mData.getCourseSerial() + "");

        // 只有未来时间需要显示闹钟
        if(DateUtil.splitDateTime(mData.getExamTime()) <= System.currentTimeMillis()){
            // The exam start is compared with System.currentTimeMillis(), so splitDateTime's
            // result is treated as epoch milliseconds; an exam that has started or passed gets no
            // reminder checkbox.
            mCbClock.setVisibility(View.GONE);
        }else{ // 闹钟状态（开或关）
            // Checked only when the store reports an active reminder under this exam's key.
            mCbClock.setChecked(mImpl.isClock(getPrimaryKey()));
        }
    }

    /**
     * Builds the record key by joining labelled course name, room, alias, exam time, teacher,
     * course number, count and classes. The same exam always yields the same string, but any
     * changed field yields a different key, so no earlier record is found for it.
     */
    private String getPrimaryKey(){
        StringBuilder sb = new StringBuilder();
        sb.append("课程名:").append(mData.getCourseName()).append(",").append("教室:").append(mData.getExamClass()).append(",")
                .append("班级:").append(mData.getAnotherName()).append(",").append("考试时间:").append(mData.getExamTime()).append(",")
                .append("监考老师:").append(mData.getTeacher()).append(",").append("课程号:").append(mData.getCourseNo()).append(",")
                .append("考试人数:").append(mData.getExamCount()).append(",").append("行政班:").append(mData.getClasses());
        return sb.toString();
    }

    public void addListener(){
        mCbClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // A fresh record is built on every toggle; it is only saved when no record exists
                // yet, and its fields are otherwise used only for the key and log lines. The alarm
                // time is the exam start minus 30 * 60 * 1000 = 1,800,000 ms, stored as a string;
                // for an exam at 1,000,000,000 ms it becomes "998200000". Role and user id come
                // from the User preferences and default to "".
                AlarmClockData alarmClockData = new AlarmClockData();
                // 闹钟内容
                alarmClockData.setAlarmContent(getPrimaryKey());
                // 闹钟时间,提前半个小时
                alarmClockData.setAlarmTime((DateUtil.splitDateTime(mData.getExamTime()) - 30 * 60 * 1000) + "");
                // 角色
                alarmClockData.setRole(PreferencesUtil.getString(Constants.Preferences.User, mContext, "cur_user_role", ""));
                LogUtil.log(TAG, "用户角色：" + alarmClockData.getRole());
                // 用户id
                alarmClockData.setUserId(PreferencesUtil.getString(Constants.Preferences.User, mContext, "cur_user_id", ""));
                LogUtil.log(TAG, "提醒时间：" + alarmClockData.getAlarmTime());
                LogUtil.log(TAG, "当前时间：" + System.currentTimeMillis());

                String primaryKeyId = alarmClockData.getAlarmContent();
                LogUtil.log(TAG, "当前数据：" + primaryKeyId);
                // An existing record is toggled in place. setClock and cancelClock return a count,
                // and only a value above zero is reported as success.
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
                    // With no stored record, checking saves the record first so that setClock can
                    // find it. Unchecking then does nothing.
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

                // Runs on both check and uncheck. Request code 0 and flags 0 make every call
                // resolve to the same PendingIntent, so setRepeating replaces the earlier schedule
                // rather than adding one. A trigger of 0 ms elapsed realtime is already past, so
                // the service starts at once and then about every 60,000 ms, waking the device.
                Intent startIntent = new Intent(TeaExamArrangeDetailActivity.this,ClockAlarmService.class);
                PendingIntent pi = PendingIntent.getService(mContext, 0, startIntent, 0);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0L, 60 * 1000, pi);

            }
        });
    }

    /**
     * Bound from the layout; only the back button is handled, and it closes this screen.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                mContext.finish();
                break;
        }
    }
}
