/*
 * Shows bus arrangements for two campuses as swipeable tabs. onCreate inflates the layout and
 * finds the pager and tab indicator. It then builds a pager adapter over two table fragments and
 * links the indicator to the pager, so tab taps and swipes stay in step.
 */
package com.evvodex.trigciir.activity.life;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.developer.adapter.ListFragmentPagerAdapter;
import com.developer.fragments.AbstractTableFragment;
import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.fragments.KangCampusFragment;
import com.evvodex.trigciir.fragments.MainCampusFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: 校园生活-班车信息查询</p>
 */

public class BusArrangeActivity extends DefaultFragmentActivity {

	private ViewPager mViewPager;
	private TabPageIndicator mIndicator;
	
	private ListFragmentPagerAdapter<Serializable> mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_arrange);
		ActivityHelper.headerControl(mContext, true, R.string.life_bus_arrange);
		// initDatas uses both fields assigned by initViews, so this order is required; reversed,
		// setAdapter would be called on null.
		initViews();
		initDatas();
	}

	public void initViews() {
		mIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		mViewPager = (ViewPager) findViewById(R.id.vp_bus_arrange);
	}

	public void initDatas() {
		
		//得到所有的fragments
		List<AbstractTableFragment< ? extends Serializable>> fragments = new ArrayList<AbstractTableFragment< ? extends Serializable>>();
		MainCampusFragment mainCampusFg = new MainCampusFragment();
		KangCampusFragment kangCampusFg = new KangCampusFragment();
		// Tab order follows list order, so the main-campus fragment is page 0 and the other
		// fragment is page 1.
		fragments.add(mainCampusFg);
		fragments.add(kangCampusFg);
		//实例化适配器
		mAdapter = new ListFragmentPagerAdapter<Serializable>(mContext,fragments, getSupportFragmentManager());
		//设置适配器
		mViewPager.setAdapter(mAdapter);
		//设置viewPager滑动指示器
		mIndicator.setViewPager(mViewPager);
		
	}
	
}
