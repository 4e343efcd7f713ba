/*
 * Renders campus news items as rows with a title, a ten-character publish time, an introduction
 * and a thumbnail loaded through Universal Image Loader. Title and introduction are stripped of
 * whitespace by one regex before display. Only the first of any semicolon-separated image URLs is
 * loaded. Views are recycled through a ViewHolder kept in the tag.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.developer.util.DefaultAnimateFirstDisplayListener;
import com.developer.util.DefaultDisplayImageOptions;
import com.developer.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.entity.CampusNewsData;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 校园新闻适配器
 */
public class CampusNewsAdapter extends
		AbstractRefreshAdapter<CampusNewsData> {

	public CampusNewsAdapter(Context context, List<CampusNewsData> datas) {
		super(context, datas);
	}

	/**
	 * The display options and first-display listener are created once per adapter and shared by
	 * every row's displayImage call.
	 */
	private DisplayImageOptions options =DefaultDisplayImageOptions.getDefaultDisplayImageOptions(mContext);
	private ImageLoadingListener animateFirstListener = new DefaultAnimateFirstDisplayListener();
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Row ids are plain list positions, so an item's id changes when items are inserted or removed
	 * above it.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.item_campus_news, null);
			holder = new ViewHolder();
			holder.tvPubTitle = (TextView) convertView
					.findViewById(R.id.tv_pub_title);
			holder.tvPubTime = (TextView) convertView
					.findViewById(R.id.tv_pub_time);
			holder.tvPubIntro = (TextView) convertView
					.findViewById(R.id.tv_pub_intro);
			holder.ivImage = (ImageView) convertView
					.findViewById(R.id.iv_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CampusNewsData newsData = mDatas.get(position);

		String imageUrl = newsData.getImegeUrl();
		if (StringUtil.isNotEmpty(imageUrl)) {
			// The field may hold several URLs joined by semicolons: 'a.jpg;b.jpg' loads only
			// 'a.jpg'. A value failing the isNotEmpty check is passed to the loader unchanged.
			imageUrl = imageUrl.split(";")[0];
		}

		// Called on every bind, so each recycled ImageView gets a request for the current item's
		// URL.
		imageLoader.displayImage(imageUrl, holder.ivImage, options,
				animateFirstListener);
		
		// The \s* alternative matches any run of whitespace, so replaceAll removes every space,
		// tab and line break, turning 'Campus  news' into 'Campusnews'. Title and introduction
		// must be non-null, because Pattern.matcher rejects null.
		Pattern p = Pattern.compile("\\s*|\t|\r|\n");
		holder.tvPubTitle.setText(p.matcher(newsData.getPubTitle()).replaceAll(""));

		// Keeps only the first 10 characters; a null or shorter time shows nothing.
		if (newsData.getPubTime() != null && newsData.getPubTime().length() >= 10)
			holder.tvPubTime.setText(newsData.getPubTime().substring(0, 10));
		else
			holder.tvPubTime.setText("");

		holder.tvPubIntro.setText(p.matcher(newsData.getPubIntroduce()).replaceAll(""));

		return convertView;
	}

	class ViewHolder {
		private TextView tvPubTitle;
		private TextView tvPubTime;
		private TextView tvPubIntro;
		private ImageView ivImage;
	}

}
