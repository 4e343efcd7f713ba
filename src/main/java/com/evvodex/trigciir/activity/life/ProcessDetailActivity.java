/*
 * Lists the steps of one process. The ProcessListData passed in the Intent supplies the header
 * title, an optional notes string shown as a non-selectable list footer, and a string-array
 * resource whose entries become the rows.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.activity.AbstractFragmentActivity;
import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.adapter.ProcessDetailAdapter;
import com.evvodex.trigciir.entity.ProcessListData;

import java.util.Arrays;

/**
 * 流程详情
 */
public class ProcessDetailActivity extends AbstractFragmentActivity {
    private ListView mLvProcessDetail;
    private ProcessDetailAdapter mAdapter;
    private ProcessListData mProcessListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_process_detail);

        // Read first because the header and initViews both use it; ProcessListActivity puts it
        // under this same "request_data" key.
        mProcessListData = (ProcessListData) getIntent().getSerializableExtra("request_data");
        ActivityHelper.headerControl(mContext, true, mProcessListData.getProcessName());

        initViews();
        initDatas();
        addListener();
    }

    private void initViews() {
        mLvProcessDetail = (ListView) findViewById(R.id.lv_process_detail);

        mAdapter = new ProcessDetailAdapter(mContext, null);

        // A notes id of 0 means there are no notes, so no footer is added. The footer is added
        // before setAdapter, which older ListView versions require.
        if (mProcessListData.getNotesResId() != 0) {
            TextView footerView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.process_footer, null);
            footerView.setText(mProcessListData.getNotesResId());
            mLvProcessDetail.addFooterView(footerView, null, false);
        }

        mLvProcessDetail.setAdapter(mAdapter);
    }

    private void initDatas() {
        // Each string in the process's detail array becomes one row, in array order.
        String[] processSteps = this.getResources().getStringArray(mProcessListData.getDetailResId());
        mAdapter.notifyDataSetChanged(Arrays.asList(processSteps));
    }

    private void addListener() {
    }
}
