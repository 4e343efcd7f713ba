/*
 * Shows each TeaEduTaskData as a row with course name, class name and student count. Rows are
 * inflated only when there is no recycled view. The three TextViews are kept in a ViewHolder tag,
 * and each bind sets the current position's values.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.TeaEduTaskData;

import java.util.List;

/**
 * 教学任务列表：课程名、班级、学生人数
 */
public class TeaEduTaskAdapter extends AbstractRefreshAdapter<TeaEduTaskData> {

	public TeaEduTaskAdapter(Context context, List<TeaEduTaskData> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_tea_edu_task, parent, false);

			holder = new ViewHolder();
			holder.tvCourseName = (TextView) convertView.findViewById(R.id.tv_course_name);
			holder.tvClassName = (TextView) convertView.findViewById(R.id.tv_class_name);
			holder.tvStuCount = (TextView) convertView.findViewById(R.id.tv_stu_count);
			// The tag keeps the holder with the row, so recycled rows reuse the lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TeaEduTaskData data = mDatas.get(position);
		holder.tvCourseName.setText(data.getCourseName());
		holder.tvClassName.setText(data.getClassName());
		// The count is turned into a String first. A number passed to setText would select
		// setText(int), which reads it as a string resource id.
		holder.tvStuCount.setText(String.valueOf(data.getStuCount()));
		return convertView;
	}

	class ViewHolder {
		TextView tvCourseName;
		TextView tvClassName;
		TextView tvStuCount;
	}
}
