/*
 * Shows one classroom's fields read-only from the ClassroomQueryData passed in the "request_data"
 * extra. initViews must run before initDatas, because initDatas writes straight into the bound
 * TextViews.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.entity.ClassroomQueryData;

public class ClassroomQueryDetailActivity extends DefaultFragmentActivity {

	private ClassroomQueryData mData;
	private TextView mTvCampus, mTvBuilding, mTvName, mTvType, mTvDesk, mTvStatus, mTvCapcity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classroom_query_detail);

		ActivityHelper.headerControl(mContext, true, R.string.class_query_detail);

		initViews();
		initDatas();
	}

	public void initViews() {
		mTvCampus = (TextView) findViewById(R.id.tv_campus);
		mTvBuilding = (TextView) findViewById(R.id.tv_building);
		mTvName = (TextView) findViewById(R.id.tv_classroom_name);
		mTvType = (TextView) findViewById(R.id.tv_type);
		mTvDesk = (TextView) findViewById(R.id.tv_desk);
		mTvCapcity = (TextView) findViewById(R.id.tv_capcity);
		mTvStatus = (TextView) findViewById(R.id.tv_status);
	}

	public void initDatas() {
		// The extra is cast without a check, so the caller must put a ClassroomQueryData under
		// "request_data".
		mData = (ClassroomQueryData) getIntent().getSerializableExtra("request_data");

		// Each getter's value goes to its own label; no field is formatted or checked here.
		mTvCampus.setText(mData.getCampus());
		mTvBuilding.setText(mData.getBuilding());
		mTvName.setText(mData.getName());
		mTvType.setText(mData.getType());
		mTvDesk.setText(mData.getDesk());
		mTvCapcity.setText(mData.getCapcity());
		mTvStatus.setText(mData.getStatus());
	}
}
