/*
 * Shows each ClassGroupDetailData in a list row as course name, credit and exam type. A new row is
 * inflated only when the list has no view to recycle. The TextView lookups are stored in a
 * ViewHolder tag, so a reused row only needs its texts reset for the new position.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.ClassGroupDetailData;

import java.util.List;

/**
 * 某学期教学计划的课程列表：课程名、学分、考核方式
 */
public class ClassGroupListAdapter extends AbstractRefreshAdapter<ClassGroupDetailData> {

	public ClassGroupListAdapter(Context context, List<ClassGroupDetailData> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Rows are inflated with attachToRoot false, so the layout params fit the list without
			// adding the row to it directly.
			convertView = mInflater.inflate(R.layout.item_class_group_list, parent, false);

			holder = new ViewHolder();
			holder.tvCourseName = (TextView) convertView.findViewById(R.id.tv_course_name);
			holder.tvCredit = (TextView) convertView.findViewById(R.id.tv_credit);
			holder.tvExamType = (TextView) convertView.findViewById(R.id.tv_exam_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ClassGroupDetailData data = mDatas.get(position);
		holder.tvCourseName.setText(data.getCourseName());
		// Each of the three texts is set on every call, so a recycled row never keeps values from
		// an earlier position.
		holder.tvCredit.setText(data.getCredit());
		holder.tvExamType.setText(data.getExamType());
		return convertView;
	}

	class ViewHolder {
		TextView tvCourseName;
		TextView tvCredit;
		TextView tvExamType;
	}
}
