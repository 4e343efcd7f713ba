/*
 * Binds each stored alarm record to a list row showing its formatted time and content. It also
 * shows a clock icon when the alarm store reports that this content is registered. Rows are
 * recycled through a ViewHolder kept in the view's tag.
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
import com.evvodex.trigciir.entity.AlarmClockData;
import com.evvodex.trigciir.util.DateUtil;

import java.util.List;

/**
 * 已设闹钟-列表
 */
public class AllClockAdapter extends AbstractRefreshAdapter<AlarmClockData> {

	public AllClockAdapter(Context context, List<AlarmClockData> datas) {
		super(context, datas);
	}

	/**
	 * Alarm store handle, reassigned on every getView call.
	 */
	private AlarmClockImpl mImpl;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_all_clock, null);

			holder = new ViewHolder();
			holder.tvTime = (TextView) convertView
					.findViewById(R.id.tv_clock_time);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_clock_content);
			holder.ivClock = (ImageView) convertView.findViewById(R.id.iv_clock);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AlarmClockData data = mDatas.get(position);

		// alarmTime is held as a numeric string, so a non-numeric or null value makes
		// Long.parseLong throw and the row fails to render.
		holder.tvTime.setText(DateUtil.toDateTime(Long.parseLong(data
				.getAlarmTime())));
		holder.tvContent.setText(data.getAlarmContent());
		
		mImpl = AlarmClockImpl.getInstance(mContext);
		// The content text is the key passed to isClock, and with no content the icon stays
		// hidden. Every branch sets visibility explicitly because a recycled row may still show
		// the previous item's icon.
		if (data.getAlarmContent() != null) {
			if (mImpl.isClock(data.getAlarmContent())) {
				holder.ivClock.setVisibility(View.VISIBLE);
			} else {
				holder.ivClock.setVisibility(View.GONE);
			}
		} else {
			holder.ivClock.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tvTime;
		private TextView tvContent;
		private ImageView ivClock;
	}

}
