/*
 * Renders each TermClassGroupData from the base class's mDatas as one row, and keeps a ViewHolder
 * in each recycled view's tag so findViewById runs only once per inflated row.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.TermClassGroupData;

import java.util.List;

/**
 * 学期课程组：每行显示学期名与该学期的课程数
 */
public class TermGroupAdapter extends AbstractRefreshAdapter<TermClassGroupData> {

	public TermGroupAdapter(Context context, List<TermClassGroupData> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing parent with attachToRoot false gives the row the parent's layout params
			// while leaving the list to add the returned view itself.
			convertView = mInflater.inflate(R.layout.item_term_group, parent, false);

			holder = new ViewHolder();
			holder.tvTerm = (TextView) convertView.findViewById(R.id.tv_term);
			holder.tvCourseCount = (TextView) convertView.findViewById(R.id.tv_course_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TermClassGroupData data = mDatas.get(position);
		holder.tvTerm.setText(data.getTerm());
		// The count is converted to text first because TextView.setText(int) would treat the
		// number as a string resource id, so three courses show as "3".
		holder.tvCourseCount.setText(String.valueOf(data.getCourses().size()));
		return convertView;
	}

	class ViewHolder {
		TextView tvTerm;
		TextView tvCourseCount;
	}
}
