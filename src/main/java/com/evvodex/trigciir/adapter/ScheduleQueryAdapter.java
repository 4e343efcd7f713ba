package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.ScheduleQueryData;

import java.util.List;

/**
 * 按时间查课表的结果列表，与全校课表查询共用行布局 item_all_schedule_query
 */
public class ScheduleQueryAdapter extends AbstractRefreshAdapter<ScheduleQueryData> {

	public ScheduleQueryAdapter(Context context, List<ScheduleQueryData> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_all_schedule_query, parent, false);

			holder = new ViewHolder();
			holder.tvCourseName = (TextView) convertView.findViewById(R.id.tv_course_name);
			holder.tvTeaName = (TextView) convertView.findViewById(R.id.tv_tea_name);
			holder.tvClassroom = (TextView) convertView.findViewById(R.id.tv_classroom);
			holder.tvWeek = (TextView) convertView.findViewById(R.id.tv_week);
			holder.tvDay = (TextView) convertView.findViewById(R.id.tv_day);
			holder.tvSection = (TextView) convertView.findViewById(R.id.tv_section);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ScheduleQueryData data = mDatas.get(position);
		holder.tvCourseName.setText(data.getCourseName());
		holder.tvTeaName.setText(data.getTeaName());
		holder.tvClassroom.setText(data.getRoomName());
		holder.tvWeek.setText(data.getWeeks());
		holder.tvDay.setText(data.getDay());
		holder.tvSection.setText(data.getSection());
		return convertView;
	}

	class ViewHolder {
		TextView tvCourseName;
		TextView tvTeaName;
		TextView tvClassroom;
		TextView tvWeek;
		TextView tvDay;
		TextView tvSection;
	}
}
