/*
 * Displays the static activity_student_process layout and nothing else: no header setup, no data
 * loading, no click handling.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;

import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

/**
 * 学生流程
 */
public class StudentProcessActivity extends DefaultFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_process);
	}
}
