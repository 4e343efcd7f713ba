/*
 * Collects the filters for a score search and hands them to ScoreQueryListActivity. A tap on the
 * start-time row opens ChooseYearTermBackActivity and writes the chosen term back into a TextView.
 * The two query buttons then read that text and the course-name box, and start the list screen
 * with the same extras, differing only in title and in the show_type code. doClick is the shared
 * handler and dispatches on the tapped view's id.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.developer.adapter.ResultActivityAdaptor;
import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.activity.person.ChooseYearTermBackActivity;
import com.evvodex.trigciir.entity.TermData;

/**
 * 学生中心--成绩查询
 * 
 */
public class ScoreQueryActivity extends DefaultFragmentActivity {
	/** 开课时间 */
	private TextView mTvStartTime;
	/** 课程名称 */
	private EditText mEtCourseName;
	/** 学期时间 */
	private TermData term;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_query);
		ActivityHelper
				.headerControl(mContext, true, R.string.center_score_query);
		initViews();
	}

	private void initViews() {
		mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
		mEtCourseName = (EditText) findViewById(R.id.et_course_name);
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.layout_start_time:
			// The picker's answer arrives in the callback, not here. Only a non-null Intent
			// carrying a TermData under "result_data" updates the field, so backing out leaves the
			// previous text unchanged.
			startActivityWithCallback(new Intent(mContext,ChooseYearTermBackActivity.class), 
					new ResultActivityAdaptor.ResultActivityListener() {
						
						@Override
						public void onResult(int requestCode, int resultCode, Intent data) {
							if(data != null){
								term = (TermData) data.getSerializableExtra("result_data");
								if(term!=null){
									// Only the term's text is kept on screen; the list screen
									// later receives this displayed string, not the TermData
									// object.
									mTvStartTime.setText(term.getTerm());
								}
							}
						}
					});
			break;
		case R.id.btn_best:// 只查最好成绩
			startActivity(new Intent(mContext, ScoreQueryListActivity.class)
					.putExtra("resource_id", getResources()
							.getString(R.string.btn_best))
					.putExtra("start_time",
							mTvStartTime.getText().toString().trim())
					.putExtra("course_name",
							mEtCourseName.getText().toString().trim())
					.putExtra("show_type", "zhcj"));
			break;
		case R.id.btn_all:// 查全部成绩
			startActivity(new Intent(mContext, ScoreQueryListActivity.class)
					.putExtra("resource_id", getResources()
							.getString(R.string.btn_all))
					.putExtra("start_time",
							mTvStartTime.getText().toString().trim())
					.putExtra("course_name",
							mEtCourseName.getText().toString().trim())
					.putExtra("show_type", "qbcj"));
			break;
		default:
			break;
		}

	}
}
