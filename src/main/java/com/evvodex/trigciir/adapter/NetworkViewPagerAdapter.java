/*
 * Feeds a ViewPager with one full-size ImageView per picture item, loading each URL through
 * Universal Image Loader. Tapping a page opens the configured Activity with that item and the
 * topTitle value as extras. A null or empty list is replaced by an empty one, so getCount returns
 * zero.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.developer.util.DefaultAnimateFirstDisplayListener;
import com.developer.util.DefaultDisplayImageOptions;
import com.developer.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvodex.trigciir.activity.SAMSApplication;
import com.evvodex.trigciir.entity.IPictureData;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示网络图片的ViewPager适配器
 */
public class NetworkViewPagerAdapter extends PagerAdapter {
	private Context mContext;
	private List<? extends IPictureData> mPictures;
	private Class<?> mActivityClass;
	/**
	 * Passed unchanged as the resource_id extra of every launch Intent.
	 */
	private int topTitle;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener;
	protected ImageLoader imageLoader;

	public NetworkViewPagerAdapter(int topTitle, Context context,
			Class<?> activityClass, List<? extends IPictureData> pictures) {
		this.topTitle = topTitle;
		this.mContext = context;
		mActivityClass = activityClass;
		// A non-empty list is kept by reference, so later changes to it change what getCount
		// reports.
		if (StringUtil.isCollectionsNotEmpty(pictures)) {
			this.mPictures = pictures;
		} else {
			this.mPictures = new ArrayList<IPictureData>();
		}
		options = DefaultDisplayImageOptions.getDefaultDisplayImageOptions(SAMSApplication.getInstance());
		animateFirstListener = new DefaultAnimateFirstDisplayListener();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return mPictures.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the exact view returned by instantiateItem, matching the identity test in
		// isViewFromObject.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view;
		// Built on the application context; its id is set to the page position and it stretches
		// the image to fill with FIT_XY.
		view = new ImageView(SAMSApplication.getInstance());
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setId(position);
		view.setClickable(true);

		if (StringUtil.isCollectionsNotEmpty(mPictures)) {
			// Captured by the click listener, so each page launches with its own item.
			final IPictureData data = mPictures.get(position);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mContext.startActivity(new Intent(mContext, mActivityClass)
							.putExtra("request_data", data).putExtra(
									"resource_id", topTitle));
				}
			});
			// A null item loads an empty URL instead of throwing.
			imageLoader.displayImage(data != null ? data.getPictureUrl() : "",
					view, options, animateFirstListener);
		} else {
			// With no pictures, the view still goes through the loader with an empty URL and gets
			// no click handler.
			imageLoader.displayImage("", view, options, animateFirstListener);
		}

		container.addView(view);
		return view;
	}
}
