/*
 * Lists contact departments with their phone numbers in an expandable list, and opens the dialer
 * when a number is tapped. The list and the adapter data come from two parallel string-array
 * resources. The binding, adapter, data and listener steps must run in the order onCreate calls
 * them.
 */
package com.evvodex.trigciir.activity.life;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.adapter.ContactsAdapter;
import com.evvodex.trigciir.entity.ContactData;

import java.util.ArrayList;
import java.util.List;

public class ContactPhoneActivity extends DefaultFragmentActivity {

	private ContactsAdapter mAdapter;
	@Bind(R.id.list)
	ExpandableListView mExpandableView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_phone);

		ActivityHelper.headerControl(mContext, true, R.string.life_contact_phone);
		// Binding must happen after setContentView and before initViews, because initViews uses
		// mExpandableView right away.
		ButterKnife.bind(mContext);

		initViews();
		initDatas();
		addListener();
	}

	private void addListener() {
		mExpandableView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true marks group clicks as handled, so tapping a department header
				// does not expand or collapse it.
				return true;
			}
		});

		mExpandableView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call; the number is the adapter's child at the tapped position.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mAdapter.getChild(groupPosition, childPosition))));
				return false;
			}
		});
	}

	private void initViews() {
		// The adapter starts empty (null data) and receives its list later through
		// notifyDataSetChanged in initDatas.
		mAdapter = new ContactsAdapter(mContext, null);
		mExpandableView.setAdapter(mAdapter);
	}

	private void initDatas() {
		String[] contactsDeptArray = getResources().getStringArray(R.array.contact_dept_array);
		String[] contactsPhoneArray = getResources().getStringArray(R.array.contact_phone_array);
		List<ContactData> datas = new ArrayList<ContactData>();
		// Department i is paired with phone i, so the phone array must be at least as long as the
		// department array; each group gets exactly one child.
		for (int i = 0; i < contactsDeptArray.length; i++) {
			ContactData data = new ContactData();
			data.setDept(contactsDeptArray[i]);

			ArrayList<String> sectionDatas = new ArrayList<String>();
			sectionDatas.add(contactsPhoneArray[i]);
			data.setSectionDatas(sectionDatas);

			datas.add(data);
		}
		mAdapter.notifyDataSetChanged(datas, mExpandableView);
	}
}
