/*
 * Menu screen for the process guides: it sets the header and routes taps on the guide rows to the
 * matching process screen. Nothing in this class calls doClick; it has the public View-parameter
 * signature that layout onClick attributes require.
 */
package com.evvodex.trigciir.activity.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

/**
 * 业务指南
 */
public class WorkGuideActivity extends DefaultFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_guide);

		ActivityHelper.headerControl(mContext, true, R.string.life_work_guide);
	}
	
	/**
	 * Each of the four row ids opens its own screen with an explicit intent; any other id is
	 * ignored.
	 */
	public void doClick(View v){
		switch (v.getId()) {
		case R.id.layout_student_process:
			startActivity(new Intent(mContext, StudentProcessActivity.class));
			break;
		case R.id.layout_schoolfellow_process:
			startActivity(new Intent(mContext, SchoolFellowProcessActivity.class));
			break;
		case R.id.layout_teacher_process:
			startActivity(new Intent(mContext, TeacherProcessActivity.class));
			break;
		case R.id.layout_manager_process:
			startActivity(new Intent(mContext, ManagerProcessActivity.class));
			break;
		default:
			break;
		}
	}
}
