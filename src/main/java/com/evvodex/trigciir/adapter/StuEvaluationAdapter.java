/*
 * Shows evaluation entries as rows with a teacher photo, teacher name, course name and course
 * number. The photo arrives as a Base64 string in each item and is decoded to a Bitmap on every
 * bind. Rows reuse a ViewHolder stored in the view's tag.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.developer.util.BitmapUtil;
import com.developer.util.DefaultAnimateFirstDisplayListener;
import com.developer.util.DefaultDisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.EvaluationListData;

import java.util.List;

/**
 * 
 * @title StuEvaluationAdapter.java
 * @package com.evvodex.trigciir.adapter
 * @description 学生评价适配器
 */
public class StuEvaluationAdapter extends
		AbstractRefreshAdapter<EvaluationListData> {

	/**
	 * Stores the context in this class's own mContext field and prepares display options, a
	 * first-display listener and the shared ImageLoader instance.
	 */
	public StuEvaluationAdapter(Context context, List<EvaluationListData> datas) {
		super(context, datas);
		this.mContext = context;
		options = DefaultDisplayImageOptions.getDefaultDisplayImageOptions(mContext);
		animateFirstListener = new DefaultAnimateFirstDisplayListener();
		imageLoader = ImageLoader.getInstance();
	}

	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader;
	private Context mContext;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_stu_evaluation, null);

			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvCourseName = (TextView) convertView
					.findViewById(R.id.tv_course_name);
			holder.tvCourseNo = (TextView) convertView
					.findViewById(R.id.tv_course_no);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		EvaluationListData data = mDatas.get(position);
		
		// getTeaIcon must hold valid Base64, because Base64.decode throws IllegalArgumentException
		// on bad input and the bind then fails. Decoding runs each time the row is shown,
		// including when scrolling recycles it.
		byte[] teaIconByte = Base64.decode(data.getTeaIcon(), Base64.DEFAULT);
		// The decoded bytes go through BitmapUtil to build the image that is then shown in the
		// row's icon view.
		Bitmap bmp = BitmapUtil.getBitmap(teaIconByte);
		BitmapUtil.showBitmap(holder.ivIcon, bmp);
		
		holder.tvName.setText(data.getTeaName());
		holder.tvCourseName.setText(data.getCourseName());
		holder.tvCourseNo.setText(data.getCourseNo());

		return convertView;
	}

	private class ViewHolder {
		private ImageView ivIcon;
		private TextView tvName;
		private TextView tvCourseName;
		private TextView tvCourseNo;
	}

}
