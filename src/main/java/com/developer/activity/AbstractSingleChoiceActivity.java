/*
 * Base screen that lists single-choice items and returns the one the user taps. onCreate sets the
 * layout and header, binds an adapter that starts empty, wires the click handler, and then calls
 * getList, which subclasses implement to load the items. A tap stores the item under
 * "result_data", sets RESULT_OK and finishes.
 */
package com.developer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.developer.R;
import com.developer.adapter.SingleChoiceAdapter;
import com.developer.entity.DefaultSingleChoiceData;
import com.developer.util.ActivityHelper;

import java.io.Serializable;

public abstract class AbstractSingleChoiceActivity extends
		AbstractFragmentActivity {

	protected ListView mLvChooseList;
	protected SingleChoiceAdapter<DefaultSingleChoiceData> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_single_choice);
		ActivityHelper.headerControl(mContext, true, R.string.single_choice);
		initViews();
		addListener();
		getList();
	}

	public void initViews() {
		mLvChooseList = (ListView) findViewById(R.id.lv_choice);
		// Null data makes the adapter start with an empty list until getList supplies items.
		mAdapter = new SingleChoiceAdapter<DefaultSingleChoiceData>(mContext,
				null);
		mLvChooseList.setAdapter(mAdapter);
	}

	public void addListener() {
		mLvChooseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mAdapter.notifyDataSetChanged();
				Intent intent = getIntent();
				// Every item must be Serializable, or this cast throws ClassCastException when the
				// row is tapped.
				getIntent().putExtra(
						"result_data",
						(Serializable) mAdapter.getItem(position));
				// The extra was put on the launching Intent, so the
				// caller gets its own extras back along with the choice.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * 获取选择的列表数据
	 */
	public abstract void getList();

}
