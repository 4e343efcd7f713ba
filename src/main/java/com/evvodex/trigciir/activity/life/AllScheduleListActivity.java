/*
 * Result screen opened by AllScheduleActivity; the code here inflates its layout and sets the
 * header title with the same helper the query screen uses.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

/**
 * <p>Title:校园生活---所有课表查询 列表查询候activity</p>
 */
public class AllScheduleListActivity extends DefaultFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_schedule_list);
		ActivityHelper.headerControl(mContext, true, R.string.schedule_query_list);
		
	}

}
