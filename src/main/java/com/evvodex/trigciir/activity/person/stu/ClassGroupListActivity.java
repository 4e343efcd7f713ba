/*
 * Lists the courses of one term's class group and opens a detail screen for the course that is
 * tapped. The TermClassGroupData arrives under "request_data", and its course list feeds the
 * adapter. The tapped item is passed on to ClassGroupDetailActivity under the same key.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.adapter.ClassGroupListAdapter;
import com.evvodex.trigciir.entity.ClassGroupDetailData;
import com.evvodex.trigciir.entity.TermClassGroupData;

import java.util.List;

public class ClassGroupListActivity extends DefaultFragmentActivity {

	private TermClassGroupData mTermClassGroupData;
	private ListView mListView;
	private ClassGroupListAdapter mAdapter;
	private List<ClassGroupDetailData> mDatas = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_group_list);
		ActivityHelper.headerControl(mContext, true, R.string.class_group_list);
		initViews();
		// addListener uses mListView, so it depends on initViews having run first.
		addListener();
	}

	public void initViews() {
		mListView = (ListView) findViewById(R.id.lv_class_list);
		// The caller must supply this extra, since its course list is read on the next line to
		// build the adapter.
		mTermClassGroupData = (TermClassGroupData) getIntent().getSerializableExtra("request_data");
		mDatas = mTermClassGroupData.getCourses();
		mAdapter = new ClassGroupListAdapter(mContext, mDatas);
		mListView.setAdapter(mAdapter);
	}

	public void addListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is read back from the adapter at the tapped position and cast to
				// ClassGroupDetailData, the type ClassGroupDetailActivity reads from
				// "request_data".
				startActivity(new Intent(mContext, ClassGroupDetailActivity.class).putExtra("request_data",
						(ClassGroupDetailData) parent.getAdapter().getItem(position)));
			}
		});
	}
}
