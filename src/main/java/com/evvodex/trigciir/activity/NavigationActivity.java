/*
 * Main screen that hosts four child activities inside one FrameLayout, chosen by a RadioGroup.
 * TABS and TAB_IDS are parallel arrays: the index of the checked radio id picks the activity class
 * to start. onCreate shows the first tab, then broadcasts to StartServiceReceiver and sets up
 * statistics through BaiduUtil.
 */
package com.evvodex.trigciir.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.developer.util.BaiduUtil;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.life.CampusLifeActivity;
import com.evvodex.trigciir.activity.news.CampusNewsActivity;
import com.evvodex.trigciir.activity.person.PersonalCenterActivity;
import com.evvodex.trigciir.activity.setting.SettingActivity;
import com.evvodex.trigciir.constants.Constants;
import com.evvodex.trigciir.receiver.StartServiceReceiver;

/**
 * 主页面：底部四个TabView切换新闻、校园生活、个人中心、更多
 */
public class NavigationActivity extends ActivityGroup implements RadioGroup.OnCheckedChangeListener {
	private static final Class<?>[] TABS = { CampusNewsActivity.class, CampusLifeActivity.class,
			PersonalCenterActivity.class, SettingActivity.class };
	/**
	 * Must keep the same order and length as TABS, because index i of one matches index i of the
	 * other.
	 */
	private static final int[] TAB_IDS = { R.id.tab_news, R.id.tab_life, R.id.tab_me, R.id.tab_more };

	private FrameLayout mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation);
		mContent = (FrameLayout) findViewById(R.id.layout_tab_content);
		((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener(this);
		showTab(0);
		// 启动推送服务和百度统计
		sendBroadcast(new Intent(this, StartServiceReceiver.class));
		new BaiduUtil(this, Constants.BAIDU_APIKEY).initmStatistics(Constants.BAIDU_APP_Android_ReportId,
				Constants.BAIDU_APP_Channel);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == checkedId) {
				// For example, checking tab_me matches index 2 and shows PersonalCenterActivity.
				showTab(i);
			}
		}
	}

	private void showTab(int index) {
		Intent intent = new Intent(this, TABS[index]);
		mContent.removeAllViews();
		// The class's simple name is the LocalActivityManager id, so a running child with that id
		// is reused for an equal intent; only its decor view is swapped into the frame.
		mContent.addView(getLocalActivityManager().startActivity(TABS[index].getSimpleName(), intent).getDecorView(),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
