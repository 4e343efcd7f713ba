/*
 * Feeds an expandable list in which each ContactData is a group titled by its section, and its
 * children are phone numbers. Child rows get their text from getChild of the base adapter, cast to
 * String. The text of a group row and of a child row is held in the same ViewHolder type, but each
 * is found in its own layout.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.AbstractExpandableListAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.ContactData;

import java.util.List;

/**
 * 常用电话：组为部门，子项为该部门的电话号码（getChild 返回号码，供拨号）
 */
public class ContactsAdapter extends AbstractExpandableListAdapter<ContactData> {

	public ContactsAdapter(Context ctx, List<ContactData> datas) {
		super(ctx, datas);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_contacts_group, parent, false);
			holder = new ViewHolder();
			holder.tvText = (TextView) convertView.findViewById(R.id.tv_dept);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The group row shows only the section text.
		holder.tvText.setText(mDatas.get(groupPosition).getSection());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_contacts_child, parent, false);
			holder = new ViewHolder();
			// Group and child rows share the ViewHolder class, but here tvText points to tv_phone.
			// ExpandableListView recycles group and child views separately, so a child convertView
			// carries this kind of holder.
			holder.tvText = (TextView) convertView.findViewById(R.id.tv_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast assumes the base adapter's children are Strings; any other type would throw
		// ClassCastException.
		holder.tvText.setText((String) getChild(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// 子项可点击：点击后拨号
		return true;
	}

	class ViewHolder {
		TextView tvText;
	}
}
