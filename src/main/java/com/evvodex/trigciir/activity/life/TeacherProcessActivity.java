/*
 * Displays the static activity_teacher_process layout and nothing else: no header setup, no data
 * loading, no click handling.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;

import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

/**
 * 教师流程
 */
public class TeacherProcessActivity extends DefaultFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_process);
	}
}
