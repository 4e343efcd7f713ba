/*
 * Builds one entry per calendar year from 2005 up to the current year and returns the tapped year
 * to the caller as the activity result, under the key result_data. The flow matches the term
 * picker: layout and header, ListView lookup, click listener, then the adapter filled by
 * getYearList.
 */
package com.evvodex.trigciir.activity.person.tea;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.developer.adapter.SingleChoiceAdapter;
import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.entity.TeaYearData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description : 选择学年，教师端界面
 * 
 */
public class TeaChooseYearActivity extends DefaultFragmentActivity {

	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝variable＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
	/**学年列表**/
	private ListView mLvChooseYear;
	/**数据适配器**/
	private SingleChoiceAdapter<TeaYearData> mChoiceAdapter;

	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝Override Method＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tea_choose_year);
		ActivityHelper.headerControl(mContext, true, getResources()
				.getString(R.string.choose_year_title));
		initViews();
		addListener();
		getYearList();
	}

	public void initViews() {
		// 初始化ListView
		mLvChooseYear = (ListView) findViewById(R.id.lv_choose_year);
	}

	public void addListener() {
		mLvChooseYear.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mChoiceAdapter.notifyDataSetChanged();
				// The extra is put through getIntent(), which yields this same intent object, so
				// it reaches the caller through setResult.
				Intent intent = TeaChooseYearActivity.this.getIntent();
				// 把选中的学年作为结果返回
				getIntent().putExtra("result_data", (Serializable) (mChoiceAdapter
						.getItem(position)));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * 获得学年数据集（从2005年到当前年份）
	 */
	public void getYearList() {
		// Date.getYear() counts years from 1900, so 1900 is added back to get the full calendar
		// year; if that year were earlier than 2005 the loop would not run and the list would be
		// empty.
		int nowYearNum = (new Date()).getYear() + 1900;
		List<TeaYearData> datas = new ArrayList<TeaYearData>();
		// 获取从公元2005年到当前的学年
		for (int i = 2005; i <= nowYearNum; i++) {
			// 学年编号为年份减去1980
			int yearID = i - 1980;
			// For example the year 2005 becomes the entry named 2005学年 with id 25, and each later
			// year adds one to both.
			TeaYearData mYearData = new TeaYearData();
			mYearData.setYearName(i + "学年");
			mYearData.setYearId(yearID);
			datas.add(mYearData);
		}

		mChoiceAdapter = new SingleChoiceAdapter<TeaYearData>(mContext, datas);
		mLvChooseYear.setAdapter(mChoiceAdapter);
	}

}
