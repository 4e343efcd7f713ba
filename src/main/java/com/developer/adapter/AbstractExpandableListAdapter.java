/*
 * Base for two-level lists in which each element of mDatas is one group: its getSection() is the
 * group header and getSectionDatas() holds its children. Subclasses build the row views and can
 * use getConvertView to inflate a layout once and attach a holder whose fields ButterKnife binds.
 * notifyDataSetChanged(List, ExpandableListView) swaps in the new groups, redraws, and then
 * expands all of them.
 */
package com.developer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.developer.entity.AbstractExpandableListData;
import com.developer.util.StringUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableListAdapter<T extends AbstractExpandableListData<?>>
		extends BaseExpandableListAdapter {

	protected LayoutInflater mInflater;
	protected Context mContext;
	protected List<T> mDatas;

	/**
	 * 构造函数
	 */
	public AbstractExpandableListAdapter(Context ctx, List<T> datas) {
		mInflater = LayoutInflater.from(ctx);
		mContext = ctx;
		if (StringUtil.isCollectionsNotEmpty(datas)) {
			mDatas = datas;
		} else {
			mDatas = new ArrayList<T>();
		}
	}

	/**
	 * getConvertView finds this class's constructor by reflection, so each subclass needs a public
	 * constructor that takes only a View; ButterKnife then binds the subclass's annotated fields.
	 */
	public static class Holder {
		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	protected <H extends Holder> View getConvertView(View convertView,
			int layoutResource, ViewGroup parent, Class<H> clazz) {
		H holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(layoutResource, parent, false);
			// getConstructor sees only public constructors, and a non-static inner class has no
			// (View) constructor. In either case the exception is only printed and the tag is set
			// to null, so a later getTag() gives null.
			try {
				Constructor<H> constructor = clazz
						.getConstructor(new Class[] { View.class });
				holder = constructor
						.newInstance(new Object[] { convertView });
			} catch (Exception e) {
				e.printStackTrace();
			}
			convertView.setTag(holder);
		}
		// A recycled view is returned unchanged; its holder is read back with getTag().
		return convertView;
	}

	public void notifyDataSetChanged(List<T> datas, ExpandableListView elvList) {
		// A new list replaces the old one, so null or empty input leaves the adapter empty and the
		// list that was passed in, even the adapter's own, is copied whole.
		mDatas = new ArrayList<T>();
		if (StringUtil.isCollectionsNotEmpty(datas)) {
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();
		expandAllGroup(elvList);
	}

	public void expandAllGroup(ExpandableListView elvList) {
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
	    // Throws IndexOutOfBoundsException if groupPosition is outside mDatas.
	    return mDatas.get(groupPosition).getSectionDatas().size();
    }

	@Override
    public Object getGroup(int groupPosition) {
	    return mDatas.get(groupPosition).getSection();
    }

	@Override
    public Object getChild(int groupPosition, int childPosition) {
	    return mDatas.get(groupPosition).getSectionDatas().get(childPosition);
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
    public boolean areAllItemsEnabled() {
	    return false;
    }

	@Override
    public boolean hasStableIds() {
	    return false;
    }

}
