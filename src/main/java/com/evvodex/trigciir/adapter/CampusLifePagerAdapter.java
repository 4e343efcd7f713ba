/*
 * Pages a fixed set of feature entries into grids of up to six icons, three per row. Each page is
 * a GridView built on demand from that page's slice of the title and image arrays. A tap opens the
 * Activity at the same index in the classes array, unless it is one of three listed screens, which
 * only show a not-open toast. Built pages are remembered by position so destroyItem can remove
 * them.
 */
package com.evvodex.trigciir.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.developer.util.ToastUtil;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.life.BusArrangeActivity;
import com.evvodex.trigciir.activity.life.CommonProblemActivity;
import com.evvodex.trigciir.activity.life.WorkGuideActivity;
import com.evvodex.trigciir.entity.Picture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置校园生活的适配器
 */
public class CampusLifePagerAdapter extends PagerAdapter {

	/**
	 * Pages handed to the container, keyed by page index; an entry is overwritten when its page is
	 * built again.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
	private int page_size; // 几页
	private String[] titles;
	private int[] images;
	/**
	 * Target screens, parallel to titles and images: one index in all three arrays describes one
	 * entry, so each array must be at least as long as titles.
	 */
	private Class[] classes;
	private Context mContext;
	/**
	 * Entries per page, which makes two rows of three columns.
	 */
	private static final int MAX_VALUE = 6;

	@Override
	public int getCount() {
		return page_size;
	}

	/**
	 * @param titles
	 *            标题栏
	 * @param images
	 *            图片
	 * @param classes
	 *            跳转
	 * @param context
	 */
	public CampusLifePagerAdapter(String[] titles, int[] images,
			Class[] classes, Context context) {
		super();
		this.mContext = context;
		this.titles = titles;
		this.images = images;
		this.classes = classes;
		// Ceiling division of the entry count by six: 12 titles give 2 pages, 13 give 12/6+1 = 3,
		// and an empty array gives 0.
		this.page_size = titles.length % MAX_VALUE == 0 ? titles.length
				/ MAX_VALUE : titles.length / MAX_VALUE + 1;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		GridView gridView = new GridView(mContext);
		gridView.setVerticalSpacing((int) mContext.getResources().getDimension(
				R.dimen.girdview_vertical_spacing));
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT));
		gridView.setNumColumns(3);
		List<Picture> pictures = new ArrayList<Picture>();
		for (int i = 0; i < MAX_VALUE; i++) { // 设置图片
			// Global entry index for this slot. On the third page of 13 titles, i = 0 gives index
			// 12 and i = 1 reaches 13, which ends the loop, so the last page may hold fewer than
			// six pictures.
			int index = position * MAX_VALUE + i;
			if (index >= titles.length) {
				break;
			}
			pictures.add(new Picture(titles[index], images[index]));
		}
		gridView.setAdapter(new GridViewAdapter(mContext, pictures));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 设置gridview点击事件

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int itemposition, long id) {
						// itemposition counts from the start of this page, so the page offset is
						// added back to find the entry in classes.
						Class gotoClass = classes[position * MAX_VALUE
								+ itemposition];

						Class[] unfinishedClasses = { BusArrangeActivity.class,
								WorkGuideActivity.class,
								CommonProblemActivity.class };

						for (Class unfinishedClass : unfinishedClasses) {
							if (unfinishedClass == gotoClass) { // 还未完成的功能
								ToastUtil.showText(mContext,
										R.string.not_open);
								return;
							}
						}

						// Only entries not matched above reach here, and each starts its Activity
						// with no extras.
						mContext.startActivity(new Intent(mContext, gotoClass));
					}
				});

		viewMap.put(position, gridView);
		container.addView(gridView);
		return gridView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewMap.get(position));
	}
}
