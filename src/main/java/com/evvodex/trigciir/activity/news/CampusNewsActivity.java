/*
 * Tabbed news screen: four news fragments are placed in a ViewPager through a
 * ListFragmentPagerAdapter, and a TabPageIndicator is bound to that pager so tabs and pages stay
 * in step. initViews must run before initDatas, because initDatas uses both views it finds. The
 * fragments are created here once and handed to the adapter, which uses the support fragment
 * manager.
 */
package com.evvodex.trigciir.activity.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.developer.adapter.ListFragmentPagerAdapter;
import com.developer.fragments.AbstractFragment;
import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.fragments.CampusFragment;
import com.evvodex.trigciir.fragments.MediaFragment;
import com.evvodex.trigciir.fragments.NoticeFragment;
import com.evvodex.trigciir.fragments.SchoolFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 校园新闻
 */
public class CampusNewsActivity extends DefaultFragmentActivity {
	private TabPageIndicator mIndicator;
	private ViewPager mVpCampusNews;

	private ListFragmentPagerAdapter<Serializable> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campus_news);

		ActivityHelper.headerControl(mContext, false, getResources().getString(R.string.navigation_campus_news));

		initViews();
		initDatas();
	}

	public void initViews() {
		mIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		mVpCampusNews = (ViewPager) findViewById(R.id.vp_campus_news);
	}

	public void initDatas() {
		// Tab order follows this list: notice, school, campus, media; inserting or moving a
		// fragment here moves its tab the same way.
		List<AbstractFragment> fragments = new ArrayList<AbstractFragment>();
		fragments.add(new NoticeFragment());
		fragments.add(new SchoolFragment());
		fragments.add(new CampusFragment());
		fragments.add(new MediaFragment());

		mAdapter = new ListFragmentPagerAdapter<Serializable>(mContext, fragments, getSupportFragmentManager());
		mVpCampusNews.setAdapter(mAdapter);

		// The adapter has to be set on the pager before this call, since the indicator builds its
		// tabs from the pager's adapter and rejects a pager without one.
		mIndicator.setViewPager(mVpCampusNews);
	}
}
