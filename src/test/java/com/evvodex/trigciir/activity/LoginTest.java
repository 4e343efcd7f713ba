/*
 * Tests logging in from the [Me] tab. Each test opens the launcher, switches to
 * PersonalCenterActivity, starts LoginActivity from the not-logged-in fragment, and then checks
 * which card fragment and stored preferences follow. A fresh SchoolServer runs for every test, and
 * restartServer drops its sessions so the app's next call finds its session gone. Robolectric only
 * records started activities, so the tests build each screen from its recorded Intent and feed
 * results back with receiveResult.
 */
package com.evvodex.trigciir.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.constants.Constants;
import com.developer.util.PreferencesUtil;
import com.evvodex.trigciir.AppHarness;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.person.PersonalCenterActivity;
import com.evvodex.trigciir.activity.person.stu.InitYearTermActivity;
import com.evvodex.trigciir.activity.person.stu.LearningProgressActivity;
import com.evvodex.trigciir.activity.person.stu.StuPersonalInfoActivity;
import com.evvodex.trigciir.activity.person.tea.TeaPersonalInfoActivity;
import com.evvodex.trigciir.fragments.AdminPersonalCenterFragment;
import com.evvodex.trigciir.fragments.StuPersonalCenterFragment;
import com.evvodex.trigciir.fragments.TeaPersonalCenterFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evvodex.trigciir.fragments.UnLoginFragment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.SchoolServer;

/** Log in, the personal centre cards, log out and session expiry (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Replaced by restartServer, so tearDown stops whichever server is current.
	 */
	private SchoolServer server;

	@Before
	public void setUp() {
		server = AppHarness.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the [Me] tab of the launcher. */
	private PersonalCenterActivity openMe() {
		NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		nav.findViewById(R.id.tab_me).performClick();
		// Gives the tab switch time to create and show the hosted activity before it is read.
		AppHarness.settle(100);
		return (PersonalCenterActivity) nav.getLocalActivityManager().getCurrentActivity();
	}

	private static Fragment shown(FragmentActivity activity) {
		// The fragment in the personal centre container tells which card is shown: UnLoginFragment
		// or one of the role card fragments.
		return activity.getSupportFragmentManager().findFragmentById(R.id.layout_personal_center);
	}

	private static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// Reads the text of the app's own toast layout; with no toast shown yet this throws a
		// NullPointerException, so callers wait for a toast first.
		return ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
	}

	/** Logs in from the not-logged-in page of [Me], as UnLoginFragment starts LoginActivity. */
	private LoginActivity loginFromMe(PersonalCenterActivity me, String user, String password) {
		assertTrue(shown(me) instanceof UnLoginFragment);
		me.findViewById(R.id.btn_unlogin_login).performClick();
		// Checks only that the button asked for LoginActivity; the screen actually driven is a
		// fresh one that AppHarness.login builds, not this intent.
		Intent intent = shadowOf(me).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		return AppHarness.login(server, user, password).get();
	}

	private static String cardName(PersonalCenterActivity me, Class<?> card) {
		// Waits for both conditions, since the right fragment with an empty name would otherwise
		// be read as an empty string.
		AppHarness.waitFor(() -> card.isInstance(shown(me)) && ((TextView) me.findViewById(R.id.tv_name)).length() > 0);
		return ((TextView) me.findViewById(R.id.tv_name)).getText().toString();
	}

	/** Starts the screen that the row with the given id starts and returns it. */
	private static <T extends Activity> T tap(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Builds the screen from the recorded intent so that the intent's extras reach it.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String user(String key) {
		// Reads the User preferences; the default empty string stands for an absent key, which is
		// how the tests check a logged-out state.
		return PreferencesUtil.getString(Constants.Preferences.User, RuntimeEnvironment.getApplication(), key, "");
	}

	@Test
	public void studentLogsInAndCardShowsName() {
		PersonalCenterActivity me = openMe();
		loginFromMe(me, "2012001", "123456");
		// The card shows the real name followed by the user id in full-width brackets.
		assertEquals("Li Ming（2012001）", cardName(me, StuPersonalCenterFragment.class));
		assertEquals("14\n已获必修学分", text(me, R.id.tv_hasCompulsory));
		StuPersonalInfoActivity info = tap(me, R.id.layout_stu_info, StuPersonalInfoActivity.class);
		assertEquals("Li Ming", text(info, R.id.tv_real_name));
		assertEquals("CS1201", text(info, R.id.tv_class));
	}

	@Test
	public void teacherLogsInAndSeesTeacherCard() {
		PersonalCenterActivity me = openMe();
		loginFromMe(me, "wangli", "wangli88");
		assertEquals("Wang Li（wangli）", cardName(me, TeaPersonalCenterFragment.class));
		TeaPersonalInfoActivity info = tap(me, R.id.layout_tea_info, TeaPersonalInfoActivity.class);
		assertEquals("wangli", text(info, R.id.tv_user_name));
		assertEquals("Associate Professor", text(info, R.id.tv_post_name));
	}

	@Test
	public void adminLogsInAndSeesAdminCard() {
		PersonalCenterActivity me = openMe();
		loginFromMe(me, "admin", "admin888");
		assertEquals("System Admin（admin）", cardName(me, AdminPersonalCenterFragment.class));
		assertEquals("admin", user("cur_user_role"));
	}

	@Test
	public void wrongPasswordOrEmptyFieldKeepsUserLoggedOut() {
		PersonalCenterActivity me = openMe();
		me.findViewById(R.id.btn_unlogin_login).performClick();
		// Builds the login screen here rather than through AppHarness.login, because that helper
		// waits until the screen finishes or shows the bind layout.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
		AppHarness.waitFor(() -> server.captcha() != null);
		AppHarness.settle(200);
		AppHarness.setText(login, R.id.et_username, "2012001");
		AppHarness.setText(login, R.id.et_password, "654321");
		AppHarness.setText(login, R.id.et_captcha, server.captcha());
		login.findViewById(R.id.btn_login).performClick();
		AppHarness.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertTrue(toast().startsWith("Wrong user name or password"));
		// With the captcha cleared, the second tap fails on the code rather than the password, and
		// the toast prefix shows which check failed.
		AppHarness.setText(login, R.id.et_captcha, "");
		login.findViewById(R.id.btn_login).performClick();
		AppHarness.waitFor(() -> toast().startsWith("Wrong verification code"));
		// Gives any late reply time to arrive before asserting that nobody got logged in.
		AppHarness.settle(300);
		assertFalse(login.isFinishing());
		assertEquals("", user("cur_user_id"));
		assertTrue(shown(me) instanceof UnLoginFragment);
	}

	@Test
	public void unboundStudentBindsPhone() {
		PersonalCenterActivity me = openMe();
		LoginActivity login = loginFromMe(me, "2013015", "654321");
		assertEquals(View.VISIBLE, login.findViewById(R.id.layout_bind).getVisibility());
		// First a number that does not match 2013015's record, then the matching one; only the
		// second finishes the screen with RESULT_OK and fills the student card.
		AppHarness.setText(login, R.id.et_phone, "13900000009");
		login.findViewById(R.id.btn_bind).performClick();
		AppHarness.waitFor(() -> ShadowToast.getLatestToast() != null && toast().startsWith("The phone number does not match"));
		assertFalse(login.isFinishing());
		assertEquals("", user("cur_user_id"));
		AppHarness.setText(login, R.id.et_phone, "13900000002");
		login.findViewById(R.id.btn_bind).performClick();
		AppHarness.waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("Zhao Lan（2013015）", cardName(me, StuPersonalCenterFragment.class));
	}

	@Test
	public void logoutReturnsToNotLoggedInPage() {
		PersonalCenterActivity me = openMe();
		loginFromMe(me, "wangli", "wangli88");
		cardName(me, TeaPersonalCenterFragment.class);
		me.findViewById(R.id.btn_logout).performClick();
		// Logout needs the confirmation dialog's positive button; the card goes back to
		// UnLoginFragment only after that.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		AppHarness.waitFor(() -> shown(me) instanceof UnLoginFragment);
		assertEquals("", user("cur_user_role"));
		assertNotNull(me.findViewById(R.id.btn_unlogin_login));
	}

	/** Drops the server's sessions: it keeps them in memory. */
	private void restartServer() {
		server.stop();
		server = AppHarness.startServer();
	}

	@Test
	public void expiredSessionLeadsToLoginAndRetries() {
		PersonalCenterActivity me = openMe();
		loginFromMe(me, "2012001", "123456");
		cardName(me, StuPersonalCenterFragment.class);
		// The app still counts as logged in, but the restarted server holds no sessions, so the
		// next request meets an expired one.
		restartServer();
		InitYearTermActivity terms = tap(me, R.id.layout_search_schedule, InitYearTermActivity.class);
		ListView list = (ListView) terms.findViewById(R.id.lv_term);
		// Instead of loading the term list, the screen asks for login with a result; by then the
		// stored user id is cleared and no adapter is set.
		Intent login = awaitLoginStart(terms);
		assertEquals("", user("cur_user_id"));
		assertNull(list.getAdapter());
		// Logs in on a separate LoginActivity, then delivers RESULT_OK to the waiting screen by
		// hand, which makes it fetch the term list again.
		AppHarness.login(server, "2012001", "123456");
		shadowOf(terms).receiveResult(login, Activity.RESULT_OK, null);
		AppHarness.waitFor(() -> list.getAdapter() != null);
		// 7 rows: the number of terms the server returns for 2012001.
		assertEquals(7, list.getAdapter().getCount());
	}

	/** Waits until the screen starts LoginActivity for a result and returns its Intent. */
	private static Intent awaitLoginStart(Activity screen) {
		Intent[] login = new Intent[1];
		AppHarness.waitFor(() -> {
			IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
			// Only a start for a result with a non-negative request code and LoginActivity as its
			// target counts; other recorded starts are consumed and skipped on each pass.
			if (started != null && started.requestCode >= 0 && started.intent.getComponent().getClassName().equals(LoginActivity.class.getName())) {
				login[0] = started.intent;
			}
			return login[0] != null;
		});
		return login[0];
	}

	@Test
	public void expiredSessionInListFragmentRefreshesAfterLogin() {
		PersonalCenterActivity me = openMe();
		loginFromMe(me, "2012001", "123456");
		cardName(me, StuPersonalCenterFragment.class);
		restartServer();
		LearningProgressActivity progress = tap(me, R.id.layout_learning_progress, LearningProgressActivity.class);
		Intent login = awaitLoginStart(progress);
		AppHarness.login(server, "2012001", "123456");
		shadowOf(progress).receiveResult(login, Activity.RESULT_OK, null);
		PullToRefreshListView list = (PullToRefreshListView) progress.findViewById(R.id.list);
		// The pull-to-refresh list adds header views, so rows are counted on the wrapped adapter
		// rather than on the ListView.
		ListAdapter terms = ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
		AppHarness.waitFor(() -> terms.getCount() > 0);
		assertEquals(4, terms.getCount());
	}
}
