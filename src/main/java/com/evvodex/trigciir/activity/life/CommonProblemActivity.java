/*
 * Shows the common-problems layout with its fixed header title.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

public class CommonProblemActivity extends DefaultFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_problem);
		ActivityHelper.headerControl(mContext, true, R.string.life_common_problem);
	}
}
