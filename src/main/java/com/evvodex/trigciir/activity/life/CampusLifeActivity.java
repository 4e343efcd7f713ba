/*
 * Campus-life menu laid out as ViewPager pages, with a row of radio buttons below acting as page
 * dots. initViews builds three parallel inputs (labels from resources, icons and target
 * activities) and hands them to the adapter. It then creates one radio button per adapter page,
 * and addListener keeps the checked button equal to the current page.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.adapter.CampusLifePagerAdapter;

/**
 * <p>Title: 校园生活</p>
 * 校园生活---为viewpager的形式
 */

public class CampusLifeActivity extends DefaultFragmentActivity {

	private ViewPager mViewPager;
	private RadioGroup mRgIndicator;

	private CampusLifePagerAdapter mAdapter;

	/**
	 * Parallel to classes and the label string array: index i of each describes the same menu
	 * entry, so all three must keep the same order and length.
	 */
	private int[] images;
	private Class[] classes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campus_life);
		ActivityHelper.headerControl(mContext, false, R.string.navigation_campus_life);

		initViews();
		addListener();
	}

	public void initViews() {
		mViewPager = (ViewPager) findViewById(R.id.vp_campus_life);
		mRgIndicator = (RadioGroup) findViewById(R.id.rg_indicator);
		// 初始化图片资源
		images = new int[] { R.drawable.life_exam, R.drawable.life_calendar, R.drawable.life_timetable,
				R.drawable.life_guide, R.drawable.life_phone, R.drawable.life_link, R.drawable.life_classroom,
				R.drawable.life_schedule_time, R.drawable.life_schedule_all };
		// 初始化图片对应的点击目标Activity
		classes = new Class[] { ExamArrangeActivity.class,
				SchoolCalendarActivity.class, TimeTableActivity.class, ProcessListActivity.class,
				ContactPhoneActivity.class, FriendlyLinkActivity.class, ClassroomQueryActivity.class,
				ScheduleQueryByTimeActivity.class, AllScheduleActivity.class };
		// 初始化适配器
		mAdapter = new CampusLifePagerAdapter(getResources().getStringArray(R.array.life_str_array),
				images, classes, mContext);
		// 设置适配器
		mViewPager.setAdapter(mAdapter);
		// 初始化底部indicator视图
		initIndicatorView();
	}
	
	/**
	 * 初始化底部indicator视图
	 * 
	 * @Title:initIndicatorView
	 * @return: void
	 */
	private void initIndicatorView() {
		// The bound comes from the adapter, so this must run after the adapter is set, giving
		// exactly one button per page.
		for (int i = 0; i < mAdapter.getCount(); i++) {
			RadioButton indicator = (RadioButton) LayoutInflater.from(this).inflate(R.layout.indicator, null);
			// Each button's id equals its page index, starting at 0, which lets check(position) in
			// the page listener pick the matching dot.
			indicator.setId(i);
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.indicator_size),
					getResources().getDimensionPixelSize(R.dimen.indicator_size));
			params.leftMargin = getResources().getDimensionPixelSize(R.dimen.indicator_margin);
			params.rightMargin = getResources().getDimensionPixelSize(R.dimen.indicator_margin);
			mRgIndicator.addView(indicator, params);
		}
		// Marks the first dot, since the pager opens on page 0 and onPageSelected does not fire
		// for that initial page.
		mRgIndicator.check(0);
	}
	
	/**
	 * 添加监听
	 * 
	 * @Title:addListener
	 * @return: void
	 */
	private void addListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Only this callback acts; scroll progress is ignored, so the dot switches once a
				// page is selected rather than during the swipe.
				mRgIndicator.check(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

}
