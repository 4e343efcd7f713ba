/*
 * Lists the reminders returned by AlarmClockImpl.getList() and rebuilds the list each time that
 * store notifies its observers. onCreate starts with an empty adapter, registers this activity as
 * an observer and then calls dataSetChanged once itself for the first load. onDestroy removes the
 * observer again.
 */
package com.evvodex.trigciir.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.developer.dbs.DatabaseObserver;
import com.developer.util.ActivityHelper;
import com.developer.util.StringUtil;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.adapter.AllClockAdapter;
import com.evvodex.trigciir.dbs.AlarmClockImpl;
import com.evvodex.trigciir.entity.AlarmClockData;

import java.util.List;

/**
 * 我的提醒：当前用户已开启的提醒，提醒表变化时刷新
 */
public class AllClockActivity extends DefaultFragmentActivity implements DatabaseObserver {
	private AlarmClockImpl mImpl;
	private AllClockAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_clock);
		ActivityHelper.headerControl(mContext, true, R.string.all_clock);

		mImpl = AlarmClockImpl.getInstance(mContext);
		// The adapter starts with no data; the first dataSetChanged call below gives it the list.
		mAdapter = new AllClockAdapter(mContext, null);
		((ListView) findViewById(R.id.lv_list)).setAdapter(mAdapter);
		// Registration happens before the first manual load, so a change that lands after this
		// point still triggers a refresh.
		mImpl.registerObserver(this);
		dataSetChanged();
	}

	@Override
	public void dataSetChanged() {
		List<AlarmClockData> list = mImpl.getList();
		mAdapter.notifyDataSetChanged(list);
		// The placeholder layout and the list take turns: the placeholder is visible only when the
		// fetched list is empty.
		findViewById(R.id.layout_null).setVisibility(StringUtil.isCollectionsEmpty(list) ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with the registration in onCreate; without it the shared AlarmClockImpl
		// instance would keep calling dataSetChanged on a destroyed activity and keep it
		// referenced.
		mImpl.removeObserver(this);
	}
}
