/*
 * Shows each exam arrangement as a row with course, teacher, time, merged classes and address. The
 * time and classes lines get different text depending on whether their source fields are empty.
 * Rows are recycled through a ViewHolder.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.ExamArrangeData;

import java.util.List;

/**
 * 考试安排
 */
public class ExamArrangeAdapter extends
		AbstractRefreshAdapter<ExamArrangeData> {

	public ExamArrangeAdapter(Context context, List<ExamArrangeData> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_exam_arrange, null);

			holder = new ViewHolder();
			holder.tvCourseName = (TextView) convertView
					.findViewById(R.id.tv_course_name);
			holder.tvTeacher = (TextView) convertView
					.findViewById(R.id.tv_teacher);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvClasses = (TextView) convertView
					.findViewById(R.id.tv_classes);
			holder.tvAddress = (TextView) convertView
					.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ExamArrangeData data = mDatas.get(position);
		holder.tvCourseName.setText(data.getCourseName());
		holder.tvTeacher.setText(data.getTeacher());
		// With no date, only the time is shown. Otherwise both go through the exam_arrange_time
		// format string, which receives the date first and the time second.
		if(data.getExamDate() == null || "".equals(data.getExamDate())){
			holder.tvTime.setText(data.getExamTime());
		}else{
			holder.tvTime.setText(String.format(mContext.getText(R.string.exam_arrange_time).toString(), data.getExamDate(), data.getExamTime()));
		}
		// Null and empty classes both show a fixed placeholder text; any other value is shown
		// after a fixed prefix.
		if (data.getClasses() == null || "".equals(data.getClasses())) {
			holder.tvClasses.setText("无合班信息");
		} else {
			holder.tvClasses.setText("合班："+data.getClasses());
		}
		holder.tvAddress.setText(data.getAddress());
		return convertView;
	}

	class ViewHolder {
		TextView tvCourseName;
		TextView tvTeacher;
		TextView tvTime;
		TextView tvClasses;
		TextView tvAddress;
	}

}
