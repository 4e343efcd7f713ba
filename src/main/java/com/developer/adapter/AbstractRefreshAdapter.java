/*
 * Adds in-place list updates to AbstractAdapter: replace all items, append a page, or remove one
 * item, each followed by a redraw.
 */
package com.developer.adapter;

import android.content.Context;

import com.developer.util.StringUtil;

import java.util.List;

/**
 * 自带刷新数据的adapter
 */
public abstract class AbstractRefreshAdapter<T> extends AbstractAdapter<T> {

	public AbstractRefreshAdapter(Context ctx, List<T> datas) {
		super(ctx, datas);
	}

	public void notifyDataSetChanged(List<T> refreshDatas) {
		mDatas.clear();
		if (StringUtil.isCollectionsNotEmpty(refreshDatas)) {
			mDatas.addAll(refreshDatas);
		}
		notifyDataSetChanged();
	}

	public void addToLast(List<T> loadMoreDatas) {
		// A null or empty page is skipped, and no redraw happens.
		if (StringUtil.isCollectionsNotEmpty(loadMoreDatas)) {
			mDatas.addAll(loadMoreDatas);
			notifyDataSetChanged();
		}
	}

	public void remove(int position) {
		// An out-of-range position throws, and removing a null element skips the redraw.
		if (mDatas.remove(position) != null) {
			notifyDataSetChanged();
		}
	}
}
