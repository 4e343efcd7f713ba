/*
 * Sets up the exam arrangement list screen from its layout and titles the header with the
 * "resource_id" string extra of the launching Intent instead of a fixed resource.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;

public class ExamArrangeListActivity extends DefaultFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_arrange_list);
        ActivityHelper.headerControl(mContext, true, getIntent().getStringExtra("resource_id"));
    }
}
