/*
 * Gives a list one row per BusArrangeData entry, but binds no fields: each row is just
 * item_bus_arrange. The layout is inflated only when there is no recycled view, and a recycled
 * view is returned as it is.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.BusArrangeData;

import java.util.List;

/**
 * 校车安排列表。BusArrangeData 还没有字段，两个校区页也不提供数据，所以行只是空的 item_bus_arrange。
 */
public class BusArrangeAdapter extends AbstractRefreshAdapter<BusArrangeData> {

	public BusArrangeAdapter(Context context, List<BusArrangeData> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_bus_arrange, parent, false);
		}
		return convertView;
	}
}
