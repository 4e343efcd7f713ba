/*
 * Shows the details of one scheduled class found by a time query. onCreate sets the layout and
 * header, initViews looks up one TextView per field, and initDatas reads the ScheduleQueryData
 * carried by the launching Intent and writes each value into its view. initDatas depends on the
 * fields that initViews assigns, so the call order in onCreate must stay as it is.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.entity.ScheduleQueryData;

public class ScheduleByTimeDetailActivity extends DefaultFragmentActivity {
    /**
     * Set only in initDatas from the Intent extra and used only to fill the views.
     */
    private ScheduleQueryData mData;
    private TextView mTvCampus; // 校区
    private TextView mTvDept; // 院系
    private TextView mTvRoomName; // 教室
    private TextView mTvCourseNo; // 课程号
    private TextView mTvCourseName; // 课程名
    private TextView mTvCourseSerial; // 课程序号
    private TextView mTvTeaNo; // 教师编号
    private TextView mTvTeaName; // 教师名称
    private TextView mTvCredit; // 学分
    private TextView mTvWeeks; // 周次
    private TextView mTvDay; // 星期
    private TextView mTvSection; // 节次
    private TextView mTvMergeClass; // 合班情况
    private TextView mTvCount; // 选课人数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule_by_time_detail);
        ActivityHelper.headerControl(mContext, true, R.string.schedule_query_detail);

        // Views must exist before initDatas writes into them; swapping these calls would make each
        // setText run on a null field.
        initViews();
        initDatas();
    }

    /**
     * All ids come from activity_schedule_by_time_detail, which onCreate sets beforehand; looking
     * them up before setContentView would return null.
     */
    public void initViews() {
        mTvCampus = (TextView) findViewById(R.id.tv_campus);
        mTvDept = (TextView) findViewById(R.id.tv_dept);
        mTvRoomName = (TextView) findViewById(R.id.tv_room_name);
        mTvCourseNo = (TextView) findViewById(R.id.tv_course_no);
        mTvCourseName = (TextView) findViewById(R.id.tv_course_name);
        mTvCourseSerial = (TextView) findViewById(R.id.tv_course_serial);
        mTvTeaNo = (TextView) findViewById(R.id.tv_tea_no);
        mTvTeaName = (TextView) findViewById(R.id.tv_tea_name);
        mTvCredit = (TextView) findViewById(R.id.tv_credit);
        mTvWeeks = (TextView) findViewById(R.id.tv_weeks);
        mTvDay = (TextView) findViewById(R.id.tv_day);
        mTvSection = (TextView) findViewById(R.id.tv_section);
        mTvMergeClass = (TextView) findViewById(R.id.tv_merge);
        mTvCount = (TextView) findViewById(R.id.tv_count);
    }

    /**
     * Precondition: the launching Intent must carry a Serializable ScheduleQueryData under
     * "request_data", or mData is null and the first getter call throws.
     */
    public void initDatas() {
        mData = (ScheduleQueryData) getIntent().getSerializableExtra("request_data");

        // Values are shown as returned, with no formatting or empty-value handling; each line
        // fills a separate view, so the order is free.
        mTvCampus.setText(mData.getCampus());
        mTvDept.setText(mData.getDept());
        mTvRoomName.setText(mData.getRoomName());
        mTvCourseNo.setText(mData.getCourseNo());
        mTvCourseName.setText(mData.getCourseName());
        mTvCourseSerial.setText(mData.getCourseSerial());
        mTvTeaNo.setText(mData.getTeaNo());
        mTvTeaName.setText(mData.getTeaName());
        mTvCredit.setText(mData.getCredit());
        mTvWeeks.setText(mData.getWeeks());
        mTvDay.setText(mData.getDay());
        mTvSection.setText(mData.getSection());
        mTvMergeClass.setText(mData.getMergeClass());
        mTvCount.setText(mData.getCount());
    }
}
