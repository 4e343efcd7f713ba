/*
 * Lists exam query results with course, time and address. It shows a clock icon when the alarm
 * store reports an alarm for that exam. The lookup key is a string rebuilt from five of the exam's
 * fields on each bind.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.dbs.AlarmClockImpl;
import com.evvodex.trigciir.entity.ExamQueryData;

import java.util.List;

/**
 * 考试安排
 */
public class ExamQueryAdapter extends AbstractRefreshAdapter<ExamQueryData> {

	public ExamQueryAdapter(Context context, List<ExamQueryData> datas) {
		super(context, datas);
	}

	private AlarmClockImpl mImpl;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_exam_query, null);

			holder = new ViewHolder();
			holder.tvCourseName = (TextView) convertView
					.findViewById(R.id.tv_course_name);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvAddress = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.ivClock = (ImageView) convertView
					.findViewById(R.id.iv_clock);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ExamQueryData data = mDatas.get(position);
		holder.tvCourseName.setText(data.getCourseName());
		holder.tvAddress.setText(data.getAddress());
		holder.tvTime.setText(data.getTime());

		// Key for the alarm lookup: labelled course name, time, place, course number and exam
		// type, joined by commas. The icon appears only when isClock matches this exact string, so
		// changing the labels, order or separators changes which stored alarms are found. A null
		// field is appended as the text null.
		String primaryKeyId = "课程名:" + data.getCourseName() + ","
				+ "考试时间:" + data.getTime() + "," + "考试地点:"
				+ data.getAddress() + "," + "课程号:" + data.getCourseNo() + ","
				+ "考试性质:" + data.getExamType();

		mImpl = AlarmClockImpl.getInstance(mContext);
		// Both branches set visibility, so a recycled row never keeps the previous exam's icon.
		if (mImpl.isClock(primaryKeyId)) {
			holder.ivClock.setVisibility(View.VISIBLE);
		} else {
			holder.ivClock.setVisibility(View.GONE);
		}

		return convertView;

	}

	class ViewHolder {
		TextView tvCourseName;
		TextView tvTime;
		TextView tvAddress;
		ImageView ivClock;
	}
}
