/*
 * Shows a fixed two-entry term list and hands the tapped term back to the calling screen as the
 * activity result. onCreate sets the layout and header, finds the ListView, attaches the click
 * listener and then builds the adapter. The listener reads mChoiceAdapter only when a row is
 * tapped, so it can be attached before the adapter exists. The result travels under the key
 * result_data as a Serializable TeaTermData, which TeaEduTaskActivity and TeaExamArrangeActivity
 * read back in onActivityResult.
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
import com.evvodex.trigciir.entity.TeaTermData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 选择学期，教师端界面
 *
 */
public class TeaChooseTermActivity extends DefaultFragmentActivity {

	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝variable＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
	/**学期列表**/
	private ListView mLvChooseTerm;
	/**适配器**/
	private SingleChoiceAdapter<TeaTermData> mChoiceAdapter;
	
	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝Override Method＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tea_choose_term);
		ActivityHelper.headerControl(mContext, true, getResources()
				.getString(R.string.choose_term_title));
		initViews();
		addListener();
		getTermList();
	}

	public void initViews() {
		// 初始化ListView
		mLvChooseTerm = (ListView) findViewById(R.id.lv_choose_term);
	}

	public void addListener() {
		mLvChooseTerm.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mChoiceAdapter.notifyDataSetChanged();
				// getIntent() returns this same launch intent both here and on the next line, so
				// the extra put there is carried by this intent into setResult.
				Intent intent = TeaChooseTermActivity.this.getIntent();
				// 把选中的学期作为结果返回
				getIntent().putExtra("result_data", (Serializable) (mChoiceAdapter
						.getItem(position)));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * 获取学期列表
	 */
	public void getTermList() {
		// terms and code are paired by index and the loop runs over code.length, so both arrays
		// must keep the same length; the id is the string "1" or "2", not a number.
		String terms[] = new String[]{"春季学期","秋季学期"};
		String code[] = new String[]{"1","2"};
		List<TeaTermData> datas = new ArrayList<TeaTermData>();
		for (int i = 0; i < code.length; i++) {
			TeaTermData mTermData = new TeaTermData();
			mTermData.setTermName(terms[i]);
			mTermData.setTermId(code[i]);
			datas.add(mTermData);
		}
		
		mChoiceAdapter = new SingleChoiceAdapter<TeaTermData>(mContext, datas);
		mLvChooseTerm.setAdapter(mChoiceAdapter);
	}

}
