/*
 * Displays one score row read-only. onCreate inflates the layout, initViews binds nine TextViews,
 * and initDatas reads the ScoreQueryData that ScoreQueryListActivity passed under "request_data"
 * and copies its string fields across. initViews must run first, since initDatas writes into the
 * views it finds.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.entity.ScoreQueryData;

/**
 * 成绩查询详情
 * 
 */
public class ScoreQueryDetailActivity extends DefaultFragmentActivity {
	/** 课程名称 */
	private TextView mTvCourseName;
	/** 课程学分 */
	private TextView mTvCredit;
	/** 综合成绩 */
	private TextView mTvComment;
	/** 课程性质 */
	private TextView mTvCourseType;
	/** 备注 */
	private TextView mTvNote;
	/** 是否通过 */
	private TextView mTvPassFlag;
	/** 课程类别 */
	private TextView mTvCourseCategory;
	/** 考试方式 */
	private TextView mTvExamType;
	/** 填报学期 */
	private TextView mTvFillTerm;
	/** 上一页传过来的数据 */
	private ScoreQueryData mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_query_detail);
		ActivityHelper.headerControl(mContext, true, R.string.score_detail);
		initViews();
		initDatas();
	}

	public void initViews() {
		mTvCourseName = (TextView) findViewById(R.id.tv_course_name);
		mTvCredit = (TextView) findViewById(R.id.tv_credit);
		mTvComment = (TextView) findViewById(R.id.tv_comment);
		mTvCourseType = (TextView) findViewById(R.id.tv_course_type);
		mTvNote = (TextView) findViewById(R.id.tv_note);
		mTvPassFlag = (TextView) findViewById(R.id.tv_pass);
		mTvCourseCategory = (TextView) findViewById(R.id.tv_course_category);
		mTvExamType = (TextView) findViewById(R.id.tv_exam_type);
		mTvFillTerm = (TextView) findViewById(R.id.tv_fill_term);
	}

	public void initDatas() {
		// The record arrives already filled from the list screen's parsed JSON, so no network call
		// is made here. Every value shown is the string parsed there, and optString has already
		// turned missing keys into empty text.
		mData = (ScoreQueryData) getIntent().getSerializableExtra(
				"request_data");
		mTvCourseName.setText(mData.getCourseName());
		mTvCredit.setText(mData.getCredit());
		// This view is fed from the server's Score_comment field.
		mTvComment.setText(mData.getComment());
		mTvCourseType.setText(mData.getCourseType());
		mTvNote.setText(mData.getNote());
		mTvPassFlag.setText(mData.getPassFlag());
		mTvCourseCategory.setText(mData.getCourseCategory());
		mTvExamType.setText(mData.getExamType());
		mTvFillTerm.setText(mData.getFillTerm());
	}
}
