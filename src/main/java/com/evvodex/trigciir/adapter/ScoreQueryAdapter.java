/*
 * Shows each ScoreQueryData as a row with course name, score and credit. A row is inflated only
 * when no recycled view is given. Its TextViews are cached in a ViewHolder tag, and every bind
 * rewrites the three texts for that position.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.ScoreQueryData;

import java.util.List;

/**
 * 成绩查询列表：课程名、成绩、学分
 */
public class ScoreQueryAdapter extends AbstractRefreshAdapter<ScoreQueryData> {

	public ScoreQueryAdapter(Context context, List<ScoreQueryData> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_score_query, parent, false);

			holder = new ViewHolder();
			holder.tvCourseName = (TextView) convertView.findViewById(R.id.tv_course_name);
			holder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
			holder.tvCredit = (TextView) convertView.findViewById(R.id.tv_credit);
			// Storing the holder as the tag means reused rows skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ScoreQueryData data = mDatas.get(position);
		// The score arrives as Score_comment and is kept in comment.
		holder.tvCourseName.setText(data.getCourseName());
		holder.tvScore.setText(data.getComment());
		// The credit is rewritten on every bind, like the other two fields, so recycled rows show
		// only the current item.
		holder.tvCredit.setText(data.getCredit());
		return convertView;
	}

	class ViewHolder {
		TextView tvCourseName;
		TextView tvScore;
		TextView tvCredit;
	}
}
