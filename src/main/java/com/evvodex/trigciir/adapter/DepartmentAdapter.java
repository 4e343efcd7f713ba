/*
 * Backs an expandable list in which each DepartmentData is a group and its ProcessListData entries
 * are the children. Data arrives once through the constructor, which accepts null, and then
 * through notifyDataSetChanged(list, view). That method swaps the list and expands every group.
 * Group and child counts, items and views are all read straight from the current list by position.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.DepartmentData;
import com.evvodex.trigciir.entity.ProcessListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 办事流程：组为部门（departmentName），子项为该部门的流程（ProcessListData）
 */
public class DepartmentAdapter extends BaseExpandableListAdapter {

	private LayoutInflater mInflater;
	private List<DepartmentData> mDatas;

	/**
	 * datas may be null (ProcessListActivity starts empty and fills it via notifyDataSetChanged).
	 */
	public DepartmentAdapter(Context context, List<DepartmentData> datas) {
		mInflater = LayoutInflater.from(context);
		// A null list becomes an empty one, so getGroupCount returns 0 instead of throwing before
		// data arrives.
		mDatas = datas == null ? new ArrayList<DepartmentData>() : datas;
	}

	/**
	 * Replaces the data and expands every group (the screen does not let groups collapse).
	 */
	public void notifyDataSetChanged(List<DepartmentData> datas, ExpandableListView elvList) {
		// Unlike the constructor, this does not replace null, so datas must not be null. Otherwise
		// getGroupCount throws on the next line.
		mDatas = datas;
		// The base notify runs first so the view knows the new group count before expandGroup is
		// called with those positions.
		notifyDataSetChanged();
		for (int i = 0; i < getGroupCount(); i++) {
			elvList.expandGroup(i);
		}
	}

	@Override
	public int getGroupCount() {
		return mDatas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// getProcessess() must not be null for any department; an empty list gives a group with no
		// children.
		return mDatas.get(groupPosition).getProcessess().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mDatas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mDatas.get(groupPosition).getProcessess().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups. That matches hasStableIds returning false: ids are only
		// positions and stay the same only while the data does.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_department_group, parent, false);
			holder = new ViewHolder();
			holder.tvText = (TextView) convertView.findViewById(R.id.tv_department_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvText.setText(mDatas.get(groupPosition).getDepartmentName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_department_child, parent, false);
			holder = new ViewHolder();
			holder.tvText = (TextView) convertView.findViewById(R.id.tv_process_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast relies on getProcessess() holding ProcessListData.
		ProcessListData process = (ProcessListData) getChild(groupPosition, childPosition);
		holder.tvText.setText(process.getProcessName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// 子项点击进入流程详情
		return true;
	}

	class ViewHolder {
		TextView tvText;
	}
}
