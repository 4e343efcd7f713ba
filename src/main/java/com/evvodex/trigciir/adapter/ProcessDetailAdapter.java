/*
 * Lists the steps of a process as numbered rows, each with a coloured line beside it. Step numbers
 * start at 1, and line colours cycle through six values by position. Only the last row gets bottom
 * padding, so the list ends with the same gap it starts with.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;

import java.util.List;

/**
 * "办理流程"列表适配器
 */
public class ProcessDetailAdapter extends AbstractRefreshAdapter<String> {

	/**
	 * Six colours used in order and repeated: position 7 takes index 7 % 6 = 1, red. The blue
	 * entry is read from resources when the field is initialised.
	 */
	private int[] mLineColors = {Color.YELLOW, Color.RED, mContext.getResources().getColor(R.color.blue), Color.GREEN, Color.MAGENTA, Color.CYAN};
	
	public ProcessDetailAdapter(Context context, List<String> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated against parent without attaching, so the root's XML layout parameters are
			// kept and the list adds the row itself.
			convertView = mInflater.inflate(R.layout.item_process_detail,
					parent, false);

			holder = new ViewHolder();
			holder.tvProcessStep = (TextView) convertView
					.findViewById(R.id.tv_process_step);
			holder.lineView = convertView
					.findViewById(R.id.v_process_line);
			holder.tvProcessIndex = (TextView) convertView
					.findViewById(R.id.tv_process_index);
			holder.llProcessDetail = (LinearLayout) convertView
					.findViewById(R.id.ll_process_detail);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String data = getItem(position);

		// 最后一项的底部留白与顶部相同
		if (position == getCount() - 1) {
			// Only the last row copies its top padding to the bottom. The else branch resets the
			// bottom to zero, which is needed because a recycled last-row view can reappear in the
			// middle of the list.
			holder.llProcessDetail.setPadding(holder.llProcessDetail.getPaddingLeft(), holder.llProcessDetail.getPaddingTop(), holder.llProcessDetail.getPaddingRight(), holder.llProcessDetail.getPaddingTop());
		} else {
			holder.llProcessDetail.setPadding(holder.llProcessDetail.getPaddingLeft(), holder.llProcessDetail.getPaddingTop(), holder.llProcessDetail.getPaddingRight(), 0);
		}
		
		int indexColor = mLineColors[position % mLineColors.length];
		holder.lineView.setBackgroundColor(indexColor);
		
		holder.tvProcessStep.setText(data);
		// The zero-based position is shown as a 1-based step number; concatenating with an empty
		// string turns the int into text.
		holder.tvProcessIndex.setText(position + 1 + "");

		return convertView;
	}

	private static class ViewHolder {
		TextView tvProcessStep;
		TextView tvProcessIndex;
		LinearLayout llProcessDetail;
		View lineView;
	}
}
