/*
 * Shows the exam query list screen by setting its layout and header only. It reads no intent
 * extras, including the "term" and "term_type" sent by ExamQueryActivity.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.os.Bundle;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

public class ExamQueryListActivity extends DefaultFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_query_list);
		ActivityHelper.headerControl(mContext, true, R.string.center_exam_query_list);
	}
}
