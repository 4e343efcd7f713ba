/*
 * Base for expandable lists whose groups are the elements of one list, kept in natural order;
 * subclasses supply the children and the views. Both the constructor and
 * notifyDataSetChanged(List, ExpandableListView) sort the given list in place, so the caller's own
 * list is reordered. Ids are plain positions, and children are not selectable.
 */
package com.developer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.developer.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractBaseExpandableListAdapter<T extends Comparable<? super T>> extends
		BaseExpandableListAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<T> mDatas;

	/**
	 * 构造函数
	 */
	public AbstractBaseExpandableListAdapter(Context ctx, List<T> datas) {
		mInflater = LayoutInflater.from(ctx);
		mContext = ctx;
		if (StringUtil.isCollectionsNotEmpty(datas)) {
			mDatas = datas;
			Collections.sort(mDatas);
		} else {
			mDatas = new ArrayList<T>();
		}
	}

	public void notifyDataSetChanged(List<T> datas, ExpandableListView elvList) {
		// Null or empty input is ignored: the old groups stay, and nothing is redrawn or expanded.
		if (StringUtil.isCollectionsNotEmpty(datas)) {
			mDatas = datas;
			Collections.sort(mDatas);
			notifyDataSetChanged();
			// Every group is expanded after each refresh, so the whole list opens each time new
			// data arrives.
			for (int i = 0; i < getGroupCount(); i++) {
				elvList.expandGroup(i);
			}
		}
	}

	@Override
	public int getGroupCount() {
		return mDatas.size();
	}

	private class GroupViewHolder {
		private TextView tvSectionTitle;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

}
