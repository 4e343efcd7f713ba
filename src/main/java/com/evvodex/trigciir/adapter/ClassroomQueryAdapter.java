/*
 * Shows each ClassroomQueryData in a list row as name, building and status. A layout is inflated
 * only when no recycled view is passed in. The view lookups are cached in a ViewHolder tag, so
 * reused rows only get new texts.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.ClassroomQueryData;

import java.util.List;

/**
 * 教室查询列表：教室名、教学楼、状态
 */
public class ClassroomQueryAdapter extends AbstractRefreshAdapter<ClassroomQueryData> {

	public ClassroomQueryAdapter(Context context, List<ClassroomQueryData> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_classroom_query, parent, false);

			holder = new ViewHolder();
			holder.tvClassroomName = (TextView) convertView.findViewById(R.id.tv_classroom_name);
			holder.tvBuilding = (TextView) convertView.findViewById(R.id.tv_building);
			// The holder is stored as the view's tag; the else branch reads it back instead of
			// calling findViewById again.
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ClassroomQueryData data = mDatas.get(position);
		// All three fields are rewritten on every bind, so a reused row shows only the current
		// item.
		holder.tvClassroomName.setText(data.getName());
		holder.tvBuilding.setText(data.getBuilding());
		holder.tvStatus.setText(data.getStatus());
		return convertView;
	}

	class ViewHolder {
		TextView tvClassroomName;
		TextView tvBuilding;
		TextView tvStatus;
	}
}
