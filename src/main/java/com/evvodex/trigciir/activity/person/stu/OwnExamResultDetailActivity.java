/*
 * Shows one exam-application result record read-only. onCreate inflates the layout and sets the
 * header, then initViews reads the record passed under "request_data" and binds each TextView.
 * initDatas then copies the record's string fields into those views. The two init methods must run
 * in this order, because initDatas reads both mData and the views that initViews fills.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.entity.OwnExamApplyResultData;

/**
 * 自考申请结果详情
 * 
 */
public class OwnExamResultDetailActivity extends DefaultFragmentActivity {
	/** 学号 */
	private TextView mTvStuNo;
	/** 姓名 */
	private TextView mTvStuName;
	/** 班级 */
	private TextView mTvClassName;
	/** 准考证号 */
	private TextView mTvCard;
	/** 课程名称 */
	private TextView mTvCourseName;
	/** 成绩类别 */
	private TextView mTvGradeName;
	/** 笔试总分 */
	private TextView mTvScoreWritten;
	/** 机试分数 */
	private TextView mTvScoreMachine;
	/** 综合评分 */
	private TextView mTvTotalScore;
	/** 笔试评分 */
	private TextView mTvGradeWritten;
	/** 机试评分 */
	private TextView mTvGradeMachine;
	/** 上一页传过来的数据 */
	private OwnExamApplyResultData mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before initViews, because findViewById only finds views once
		// this layout has been inflated.
		setContentView(R.layout.activity_own_exam_result_detail);
		ActivityHelper
				.headerControl(mContext, true, R.string.center_exam_apply_detail);
		// initViews must run before initDatas; otherwise mData and every TextView field would
		// still be null when initDatas writes to them.
		initViews();
		initDatas();
	}

	public void initViews() {
		// The record is read from the launching Intent here rather than in initDatas, so mData is
		// already set before any field is written to the screen.
		mData = (OwnExamApplyResultData) getIntent().getSerializableExtra(
				"request_data");
		mTvStuNo = (TextView) findViewById(R.id.tv_stu_no);
		mTvStuName = (TextView) findViewById(R.id.tv_stu_name);
		mTvClassName = (TextView) findViewById(R.id.tv_class_name);
		mTvCard = (TextView) findViewById(R.id.tv_card);
		mTvCourseName = (TextView) findViewById(R.id.tv_course_name);
		mTvGradeName = (TextView) findViewById(R.id.tv_grade_name);
		mTvScoreWritten = (TextView) findViewById(R.id.tv_score_written);
		mTvScoreMachine = (TextView) findViewById(R.id.tv_score_machine);
		mTvTotalScore = (TextView) findViewById(R.id.tv_total_score);
		mTvGradeWritten = (TextView) findViewById(R.id.tv_grade_written);
		mTvGradeMachine = (TextView) findViewById(R.id.tv_grade_machine);
	}

	public void initDatas() {
		mTvStuNo.setText(mData.getStuNo());
		mTvStuName.setText(mData.getStuName());
		mTvClassName.setText(mData.getClassName());
		mTvCard.setText(mData.getExamCard());
		// The course-name view takes the record's getName value.
		mTvCourseName.setText(mData.getName());
		mTvGradeName.setText(mData.getGradeName());
		mTvScoreWritten.setText(mData.getScoreWritten());
		mTvScoreMachine.setText(mData.getScoreMachine());
		mTvTotalScore.setText(mData.getTotalScore());
		mTvGradeWritten.setText(mData.getGradeWrittem());
		mTvGradeMachine.setText(mData.getGradeMachine());
	}
}
