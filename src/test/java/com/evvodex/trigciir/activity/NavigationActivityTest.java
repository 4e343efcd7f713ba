/*
 * Checks that NavigationActivity opens on the news tab and that each tab button swaps the activity
 * hosted in its local activity manager.
 */
package com.evvodex.trigciir.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.life.CampusLifeActivity;
import com.evvodex.trigciir.activity.news.CampusNewsActivity;
import com.evvodex.trigciir.activity.person.PersonalCenterActivity;
import com.evvodex.trigciir.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

	@Test
	public void tabsSwitchScreens() throws Exception {
		NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		assertTrue(activity.getLocalActivityManager().getCurrentActivity() instanceof CampusNewsActivity);

		// Paired by index with tabs below; the order ends on the news tab, so the title check
		// after the loop reads the news screen after a full round of switches.
		Class<?>[] screens = { CampusLifeActivity.class, PersonalCenterActivity.class, SettingActivity.class, CampusNewsActivity.class };
		int[] tabs = { R.id.tab_life, R.id.tab_me, R.id.tab_more, R.id.tab_news };
		for (int i = 0; i < tabs.length; i++) {
			activity.findViewById(tabs[i]).performClick();
			// Runs any work the click posted before the current activity is read.
			ShadowLooper.idleMainLooper();
			assertEquals(screens[i], activity.getLocalActivityManager().getCurrentActivity().getClass());
		}
		TextView title = (TextView) activity.getLocalActivityManager().getCurrentActivity().findViewById(R.id.tv_title);
		assertEquals(activity.getString(R.string.navigation_campus_news), title.getText().toString());
	}
}
