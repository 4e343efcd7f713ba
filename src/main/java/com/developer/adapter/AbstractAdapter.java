/*
 * Base list adapter that holds the context, an inflater built from it and the backing list; count,
 * item and id all read that list, so subclasses only supply getView.
 */
package com.developer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表adapter基类，子类只需实现getView
 */
public abstract class AbstractAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected List<T> mDatas;

	public AbstractAdapter(Context ctx, List<T> datas) {
		mContext = ctx;
		mInflater = LayoutInflater.from(ctx);
		// A null list becomes an empty one, so getCount() returns 0 instead of throwing.
		mDatas = datas == null ? new ArrayList<T>() : datas;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
