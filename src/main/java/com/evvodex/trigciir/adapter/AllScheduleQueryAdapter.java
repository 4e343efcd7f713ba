/*
 * Fills each row of the full timetable list with one course entry's name, teacher, room, weeks,
 * day and section. A recycled row reuses the ViewHolder stored in its tag, so the six findViewById
 * lookups run only when a row is first inflated.
 */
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
 * 全部课表-列表
 */
public class AllScheduleQueryAdapter extends
		AbstractRefreshAdapter<ScheduleQueryData> {

	public AllScheduleQueryAdapter(Context context,
			List<ScheduleQueryData> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null root, so layout_ attributes on the item layout's root element
			// are not applied.
			convertView = mInflater.inflate(R.layout.item_all_schedule_query,
					null);

			holder = new ViewHolder();
			holder.tvCourseName = (TextView) convertView
					.findViewById(R.id.tv_course_name);
			holder.tvTeaName = (TextView) convertView
					.findViewById(R.id.tv_tea_name);
			holder.tvRoomName = (TextView) convertView
					.findViewById(R.id.tv_classroom);
			holder.tvWeek = (TextView) convertView.findViewById(R.id.tv_week);
			holder.tvDay = (TextView) convertView.findViewById(R.id.tv_day);
			holder.tvSection = (TextView) convertView.findViewById(R.id.tv_section);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All six fields are set on every call, so no text from a recycled row's earlier item can
		// remain. The getters' strings are shown as they are, with no formatting.
		ScheduleQueryData data = mDatas.get(position);
		holder.tvCourseName.setText(data.getCourseName());
		holder.tvTeaName.setText(data.getTeaName());
		holder.tvRoomName.setText(data.getRoomName());
		holder.tvWeek.setText(data.getWeeks());
		holder.tvDay.setText(data.getDay());
		holder.tvSection.setText(data.getSection());

		return convertView;
	}

	class ViewHolder {
		private TextView tvCourseName;
		private TextView tvTeaName;
		private TextView tvRoomName;
		private TextView tvWeek;
		private TextView tvDay;
		private TextView tvSection;
	}

}
