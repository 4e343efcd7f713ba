/*
 * Shows each OwnExamApplyData as a row with name, time and payment status. New rows are inflated
 * only without a recycled view. Their TextViews are kept in a ViewHolder tag, so a reused row just
 * gets the current item's three texts.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.OwnExamApplyData;

import java.util.List;

/**
 * 我的技能考试报名列表：考试名、时间、缴费状态
 */
public class OwnExamApplyListAdapter extends AbstractRefreshAdapter<OwnExamApplyData> {

	public OwnExamApplyListAdapter(Context context, List<OwnExamApplyData> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_own_exam_apply, parent, false);

			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvPayStatus = (TextView) convertView.findViewById(R.id.tv_pay_status);
			// The tag links the row to its holder, so the else branch can reuse the lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OwnExamApplyData data = mDatas.get(position);
		// Setting all three texts on every call replaces whatever a recycled row last showed.
		holder.tvName.setText(data.getName());
		holder.tvTime.setText(data.getTime());
		holder.tvPayStatus.setText(data.getPayStatus());
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvTime;
		TextView tvPayStatus;
	}
}
