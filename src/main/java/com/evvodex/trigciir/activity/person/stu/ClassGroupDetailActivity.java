/*
 * Shows the details of one course, read from a ClassGroupDetailData that the starting Intent
 * carries under "request_data", as ClassGroupListActivity sends it when a course is tapped.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.entity.ClassGroupDetailData;

public class ClassGroupDetailActivity extends DefaultFragmentActivity {

	private TextView mTvCourseNo, mTvCourseName, mTvExamType, mTvCredit, mTvHours, mTvCourseType, mTvDept, mTvDirection;
	private ClassGroupDetailData mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_group_detail);
		ActivityHelper.headerControl(mContext, true, R.string.class_group_detail);
		// initViews must come before initDatas, which writes into the TextViews that initViews
		// looks up.
		initViews();
		initDatas();
	}

	public void initViews() {
		mTvCourseNo = (TextView) findViewById(R.id.tv_course_no);
		mTvCourseName = (TextView) findViewById(R.id.tv_course_name);
		mTvExamType = (TextView) findViewById(R.id.tv_exam_type);
		mTvCredit = (TextView) findViewById(R.id.tv_credit);
		mTvHours = (TextView) findViewById(R.id.tv_hours);
		mTvCourseType = (TextView) findViewById(R.id.tv_course_type);
		mTvDept = (TextView) findViewById(R.id.tv_dept);
		mTvDirection = (TextView) findViewById(R.id.tv_direction);
	}

	public void initDatas() {
		// The caller must supply this extra; without it mData is null and the first setText call
		// below throws.
		mData = (ClassGroupDetailData) getIntent().getSerializableExtra("request_data");
		// Each field goes straight into its own TextView with no formatting, so values appear
		// exactly as they arrived in the extra.
		mTvCourseNo.setText(mData.getCourseNo());
		mTvCourseName.setText(mData.getCourseName());
		mTvExamType.setText(mData.getExamType());
		mTvCredit.setText(mData.getCredit());
		mTvHours.setText(mData.getHours());
		mTvCourseType.setText(mData.getType());
		mTvDept.setText(mData.getDept());
		mTvDirection.setText(mData.getDirection());
	}
}
