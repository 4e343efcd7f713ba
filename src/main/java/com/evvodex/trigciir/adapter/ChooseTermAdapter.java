/*
 * Shows one TermData per row as its year and term on a single line. The row layout and its
 * TextView lookup are done once per new view and kept in a ViewHolder tag for reuse.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.TermData;

import java.util.List;

/**
 * 学期选择列表：每行显示 "年份 春/秋"
 */
public class ChooseTermAdapter extends AbstractRefreshAdapter<TermData> {

	public ChooseTermAdapter(Context context, List<TermData> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_choose_term, parent, false);

			holder = new ViewHolder();
			holder.tvTerm = (TextView) convertView.findViewById(R.id.tv_term);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TermData data = mDatas.get(position);
		// The int year is joined with a space and then the term string, so year 2014 with term T
		// shows "2014 T". The string concatenation avoids setText(int).
		holder.tvTerm.setText(data.getYear() + " " + data.getTerm());
		return convertView;
	}

	class ViewHolder {
		TextView tvTerm;
	}
}
