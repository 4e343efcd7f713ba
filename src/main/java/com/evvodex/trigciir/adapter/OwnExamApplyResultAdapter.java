/*
 * Shows each OwnExamApplyResultData as a row with name, grade name and total score. The layout is
 * inflated only when the list passes no recycled view. The lookups are kept in a ViewHolder tag,
 * and every bind rewrites all three texts.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.OwnExamApplyResultData;

import java.util.List;

/**
 * 我的技能考试成绩列表：考试名、级别、总分
 */
public class OwnExamApplyResultAdapter extends AbstractRefreshAdapter<OwnExamApplyResultData> {

	public OwnExamApplyResultAdapter(Context context, List<OwnExamApplyResultData> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_own_exam_apply_result, parent, false);

			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvGradeName = (TextView) convertView.findViewById(R.id.tv_grade_name);
			holder.tvTotalScore = (TextView) convertView.findViewById(R.id.tv_total_score);
			// The holder goes on the tag so the else branch can fetch it instead of searching the
			// view tree again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OwnExamApplyResultData data = mDatas.get(position);
		// All three texts are rewritten, so nothing carries over from an earlier item on a
		// recycled row.
		holder.tvName.setText(data.getName());
		holder.tvGradeName.setText(data.getGradeName());
		holder.tvTotalScore.setText(data.getTotalScore());
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvGradeName;
		TextView tvTotalScore;
	}
}
