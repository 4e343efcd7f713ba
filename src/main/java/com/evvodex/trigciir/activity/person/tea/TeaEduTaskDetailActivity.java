/*
 * Shows every field of one teaching task passed in by TeaEduTaskListActivity under the extra key
 * request_data. onCreate must run initViews before initDatas, because initDatas writes into the
 * TextViews that initViews looks up.
 */
package com.evvodex.trigciir.activity.person.tea;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.entity.TeaEduTaskData;

/**
 * Description: 教学任务详情，教师端界面
 *
 */
public class TeaEduTaskDetailActivity extends DefaultFragmentActivity {

	/** 课程号 */
	private TextView mTvCourseNo;
	/** 课程名 */
	private TextView mTvCourseName;
	/** 课程别名 */
	private TextView mTvAnotherName;
	/** 是否主讲 */
	private TextView mTvIsMaster;
	/** 上课类型 */
	private TextView mTvClassType;
	/** 考试类型 */
	private TextView mTvExamType;
	/** 授课班级 */
	private TextView mTvClass;
	/** 学生数 */
	private TextView mTvStuCount;
	/** 课时 */
	private TextView mTvRecord;

	/** 数据对象 */
	private TeaEduTaskData mData;

	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝Override Method＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tea_edu_task_detail);
		ActivityHelper.headerControl(mContext, true, R.string.task_detail);
		initViews();
		initDatas();
	}

	public void initViews() {
		mTvCourseNo = (TextView) findViewById(R.id.tv_courseNo);
		mTvCourseName = (TextView) findViewById(R.id.tv_courseName);
		mTvAnotherName = (TextView) findViewById(R.id.tv_anotherName);
		mTvIsMaster = (TextView) findViewById(R.id.tv_isMaster);
		mTvClassType = (TextView) findViewById(R.id.tv_classType);
		mTvExamType = (TextView) findViewById(R.id.tv_examType);
		mTvClass = (TextView) findViewById(R.id.tv_class);
		mTvStuCount = (TextView) findViewById(R.id.tv_stuCount);
		mTvRecord = (TextView) findViewById(R.id.tv_record);
	}

	/**
	 * 初始化数据：获取上一界面TeaEduTaskListActivity传来的数据，根据Data数据进行初始化
	 */
	public void initDatas() {
		// The extra holds the TeaEduTaskData put by the list screen's item click listener, taken
		// from the row the user tapped.
		mData = (TeaEduTaskData) getIntent().getSerializableExtra("request_data");//上一界面通过Intent传来的教学任务数据
		// 给各项赋值
		mTvCourseNo.setText(mData.getCourseNo() + "");
		mTvCourseName.setText(mData.getCourseName() + "");
		mTvAnotherName.setText(mData.getAnotherName() + "");
		mTvIsMaster.setText(mData.getIsMaster() + "");
		mTvClassType.setText(mData.getClassType() + "");
		mTvExamType.setText(mData.getExamType() + "");
		mTvClass.setText(mData.getClassName() + "");
		mTvStuCount.setText(mData.getStuCount() + "");
		mTvRecord.setText(mData.getRecord() + "");
	}
}
