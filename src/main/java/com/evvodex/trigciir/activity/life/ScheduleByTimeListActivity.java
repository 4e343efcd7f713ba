/*
 * Sets up the schedule-by-time list screen: onCreate inflates its layout and titles the header
 * with a fixed string resource, and this class sets no data or listeners itself.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

/**
 * 具体时间查询
 */
public class ScheduleByTimeListActivity extends DefaultFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule_by_time_list);
        ActivityHelper.headerControl(mContext, true, R.string.schedule_query_list);
    }
}
