/*
 * Displays the static activity_school_fellow_process layout and nothing else: no header setup, no
 * data loading, no click handling.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;

import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

/**
 * 校友流程
 */
public class SchoolFellowProcessActivity extends DefaultFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_fellow_process);
	}
}
