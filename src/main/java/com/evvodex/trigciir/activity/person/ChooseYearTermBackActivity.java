package com.evvodex.trigciir.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.developer.adapter.SingleChoiceAdapter;
import com.developer.entity.DefaultSingleChoiceData;
import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.dbs.StudentImpl;
import com.evvodex.trigciir.entity.StudentData;
import com.evvodex.trigciir.entity.TermData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择学期：从入学年份到当前学期，返回TermData（学期为服务器的学年学期，如2014-2015-1）
 */
public class ChooseYearTermBackActivity extends DefaultFragmentActivity {
	private List<DefaultSingleChoiceData> mDatas = new ArrayList<DefaultSingleChoiceData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_single_choice);
		ActivityHelper.headerControl(mContext, true, R.string.choose_year_term);

		final SingleChoiceAdapter<DefaultSingleChoiceData> adapter = new SingleChoiceAdapter<DefaultSingleChoiceData>(mContext, getTerms());
		ListView listView = (ListView) findViewById(R.id.lv_choice);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DefaultSingleChoiceData choice = (DefaultSingleChoiceData) adapter.getItem(position);
				TermData term = new TermData();
				term.setYear(Integer.parseInt(choice.getId()));
				term.setTerm(choice.getName());
				setResult(RESULT_OK, new Intent().putExtra("result_data", term));
				finish();
			}
		});
	}

	/** 入学年份的秋季学期起，到当前学期止，最近的在前 */
	private List<DefaultSingleChoiceData> getTerms() {
		StudentData student = StudentImpl.getInstance(mContext).getCurrentUserData();
		if (student == null) {
			return mDatas;
		}
		Calendar now = Calendar.getInstance();
		// 8月起为新学年的秋季学期，2月至7月为春季学期
		int month = now.get(Calendar.MONTH) + 1;
		int year = month >= 8 ? now.get(Calendar.YEAR) : now.get(Calendar.YEAR) - 1;
		boolean autumnOnly = month >= 8 || month < 2;
		for (int y = year; y >= Integer.parseInt(student.getEntranceName()); y--) {
			if (!(y == year && autumnOnly)) {
				mDatas.add(term(y, 2));
			}
			mDatas.add(term(y, 1));
		}
		return mDatas;
	}

	private DefaultSingleChoiceData term(int year, int term) {
		DefaultSingleChoiceData data = new DefaultSingleChoiceData();
		data.setId(String.valueOf(year));
		data.setName(year + "-" + (year + 1) + "-" + term);
		return data;
	}
}
