/*
 * Shows the classroom search result layout with a title taken from the caller's "resource_id"
 * extra.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

// 使用和空闲
public class ClassroomQueryListActivity extends DefaultFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classroom_query_list);
		// "resource_id" holds title text that the caller already resolved from a resource, not a
		// resource id.
		ActivityHelper.headerControl(mContext, true, getIntent().getStringExtra("resource_id"));
	}
}
