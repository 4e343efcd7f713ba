/*
 * Shows each ExamApplyListData in a row as name, time, grade name and money. Rows are inflated
 * only when there is no recycled view. Their TextViews are cached in a ViewHolder tag, so every
 * bind just rewrites the four texts for the current position.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.ExamApplyListData;

import java.util.List;

/**
 * 可报名的技能考试列表：考试名、时间、级别、费用
 */
public class ExamApplyListAdapter extends AbstractRefreshAdapter<ExamApplyListData> {

	public ExamApplyListAdapter(Context context, List<ExamApplyListData> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_exam_apply_list, parent, false);

			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvGradeName = (TextView) convertView.findViewById(R.id.tv_grade_name);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
			// The holder tag lets recycled rows skip the four findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ExamApplyListData data = mDatas.get(position);
		holder.tvName.setText(data.getName());
		holder.tvTime.setText(data.getTime());
		holder.tvGradeName.setText(data.getGradeName());
		// The money is turned into a String first. Passing a number to setText would select the
		// setText(int) overload, which reads it as a string resource id.
		holder.tvMoney.setText(String.valueOf(data.getMoney()));
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvTime;
		TextView tvGradeName;
		TextView tvMoney;
	}
}
