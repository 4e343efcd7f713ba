/*
 * Shows the learning-progress screen: it only sets the layout and configures the shared header
 * with this screen's title string, loading no data and handling no input.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.os.Bundle;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

public class LearningProgressActivity extends DefaultFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learning_progress);
		ActivityHelper.headerControl(mContext, true, R.string.center_learning_progress);
	}
	
}
