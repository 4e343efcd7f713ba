/*
 * ViewPager adapter that shows one page per news item, with the item's title and a picture loaded
 * by Universal Image Loader. instantiateItem inflates each page, adds it to the container and
 * returns the view itself as the page key. isViewFromObject compares that key by identity, and
 * destroyItem removes it. Because getItemPosition reports every page as gone,
 * notifyDataSetChanged(List) makes the pager rebuild all pages.
 */
package com.developer.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.R;
import com.developer.activity.DeveloperApplication;
import com.developer.entity.INewsPictureData;
import com.developer.util.DefaultAnimateFirstDisplayListener;
import com.developer.util.DefaultDisplayImageOptions;
import com.developer.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class NewsPicturePagerAdapter<T extends INewsPictureData> extends
		PagerAdapter {

	protected Context mContext;
	private List<T> mDatas;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener;
	protected ImageLoader imageLoader;
	private OnPictureClickedListener mOnPictureClickedListener;

	public void setOnPictureClickedListener(
			OnPictureClickedListener onPictureClickedListener) {
		this.mOnPictureClickedListener = onPictureClickedListener;
	}

	public interface OnPictureClickedListener {
		public void onPictureClicked(ImageView iv, int position);
	}

	public List<T> getDatas() {
		return mDatas;
	}

	public void notifyDataSetChanged(List<T> datas) {
		// The current list is replaced, not cleared, so the caller's list and the one from
		// getDatas() are kept. With empty input the adapter is left with a new empty list.
		mDatas = new ArrayList<T>();
		if (StringUtil.isCollectionsNotEmpty(datas)) {
			mDatas = datas;
		}
		notifyDataSetChanged();
	}

	public NewsPicturePagerAdapter(Context ctx, List<T> datas) {
		mContext = ctx;
		// Unlike the refresh method, this keeps any non-null list, even an empty one, and stores
		// the caller's list itself.
		if (datas != null) {
			mDatas = datas;
		} else {
			mDatas = new ArrayList<T>();
		}
		// The image options are built from the application context, not from ctx.
		options = DefaultDisplayImageOptions
				.getDefaultDisplayImageOptions(DeveloperApplication
						.getInstance());
		animateFirstListener = new DefaultAnimateFirstDisplayListener();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page is rebuilt on notifyDataSetChanged, so new data replaces the old pages.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// Inflated with the application context and no parent; addView below attaches it to the
		// pager.
		View view = View.inflate(DeveloperApplication.getInstance(),
				R.layout.item_news_picture, null);
		final ImageView mIvNews = (ImageView) view
				.findViewById(R.id.iv_item_news);
		TextView mTvNews = (TextView) view.findViewById(R.id.tv_item_news);
		INewsPictureData data = mDatas.get(position);
		mTvNews.setText(data.getNewsTitle());
		imageLoader.displayImage(data.getPictureUrl(), mIvNews, options, animateFirstListener);
		// A click handler is attached only if a listener is set when the page is built. The
		// handler then calls whatever listener the field holds at click time, passing this page's
		// index in mDatas.
		if (mOnPictureClickedListener != null) {
			mIvNews.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mOnPictureClickedListener.onPictureClicked(mIvNews,
							position);
				}
			});
		}
		container.addView(view);
		return view;
	}

}
