/*
 * Exercises the launcher's settings tab against the stub server, whose JSON data the tests change
 * before a request or read after one. openSettings builds the launcher, switches to the More tab
 * and returns the child screen. next drains Robolectric's record of started services or activities
 * until one with the wanted class appears. toast reads the text from the custom toast view.
 * Services and started activities are only recorded, so each test builds them itself from the
 * recorded intents.
 */
package com.evvodex.trigciir.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.custom.CustomDialog;
import com.developer.service.DownloadService;
import com.evvodex.trigciir.AppHarness;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.LoginActivity;
import com.evvodex.trigciir.activity.NavigationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.function.Supplier;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.SchoolServer;

/** The settings tab: update check and download, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private SchoolServer server;
	/**
	 * Used to read string resources and Robolectric's record of what the app started.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		server = AppHarness.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void badgeOnlyForNewerVersion() {
		View badge = openSettings().findViewById(R.id.badge);
		// The server's default version is newer than the installed one, so the badge appears.
		AppHarness.waitFor(() -> badge.getVisibility() == View.VISIBLE);

		// Sets the server's version to "1.0", the installed version that aboutShowsVersion
		// expects, so no update is offered.
		server.data().getAsJsonObject("version").addProperty("number", "1.0");
		View none = openSettings().findViewById(R.id.badge);
		// Waits for the "no updates" toast, not the badge, since GONE could simply be the badge's
		// starting state.
		AppHarness.waitFor(() -> app.getString(R.string.no_version_updates).equals(toast()));
		assertEquals(View.GONE, none.getVisibility());
	}

	@Test
	public void updateRowDownloadsAndOpensPackage() throws Exception {
		openSettings().findViewById(R.id.layout_update).performClick();
		AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

		// next skips any other services started meanwhile and returns the DownloadService request.
		Intent download = next(shadowOf(app)::getNextStartedService, DownloadService.class.getName());
		assertTrue(download.getStringExtra("request_data").endsWith("/download/trigciir-2.1.0.apk"));
		// The service is built and started by hand, because Robolectric records startService
		// without running it.
		Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
		Intent[] install = new Intent[1];
		// The one-element array lets the lambda keep the intent it found.
		AppHarness.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(install[0].getData().getPath());
		assertEquals("trigciir-2.1.0.apk", apk.getName());
		// Opening the file as a zip shows that the download wrote a whole archive.
		try (ZipFile zip = new ZipFile(apk)) {
			assertNotNull(zip.getEntry("version.txt"));
		}
	}

	@Test
	public void feedbackReachesServer() {
		AppHarness.login(server, "2012001", "123456");
		FeedbackActivity feedback = openFeedback();
		TextView submit = (TextView) feedback.findViewById(R.id.tv_right);
		assertTrue(submit.isShown());
		assertEquals(app.getString(R.string.submit), submit.getText().toString());
		submit.performClick();
		// Empty content is refused with a toast before any request is sent.
		assertEquals(app.getString(R.string.options_not_allow_empty), toast());

		AppHarness.setText(feedback, R.id.et_content, "  Please add a dark theme ");
		feedback.findViewById(R.id.tv_right).performClick();
		JsonArray kept = server.data().getAsJsonArray("feedback");
		AppHarness.waitFor(() -> kept.size() == 1);
		JsonObject row = kept.get(0).getAsJsonObject();
		// The padded input arrives trimmed.
		assertEquals("Please add a dark theme", row.get("content").getAsString());
		assertEquals("2012001", row.get("user").getAsString());
		// The field is cleared once the server has accepted the text.
		AppHarness.waitFor(() -> ((TextView) feedback.findViewById(R.id.et_content)).length() == 0);
	}

	@Test
	public void feedbackWithoutSessionIsResentAfterLogin() {
		// With no login, submitting leads the screen to start LoginActivity instead of storing
		// anything.
		FeedbackActivity feedback = openFeedback();
		AppHarness.setText(feedback, R.id.et_content, "Timetable shows the wrong week");
		feedback.findViewById(R.id.tv_right).performClick();
		Intent[] login = new Intent[1];
		AppHarness.waitFor(() -> (login[0] = shadowOf(feedback).getNextStartedActivity()) != null);
		assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
		assertEquals(0, server.data().getAsJsonArray("feedback").size());

		AppHarness.login(server, "2013015", "654321");
		// Returning RESULT_OK from the login screen makes the feedback screen send the kept text
		// again.
		shadowOf(feedback).receiveResult(login[0], Activity.RESULT_OK, null);
		JsonArray kept = server.data().getAsJsonArray("feedback");
		AppHarness.waitFor(() -> kept.size() == 1);
		assertEquals("Timetable shows the wrong week", kept.get(0).getAsJsonObject().get("content").getAsString());
	}

	@Test
	public void aboutShowsVersion() {
		openSettings().findViewById(R.id.layout_about).performClick();
		Intent about = next(shadowOf(app)::getNextStartedActivity, AboutUsActivity.class.getName());
		Activity activity = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
		assertEquals(app.getString(R.string.copyright_us, "1.0"),
				((TextView) activity.findViewById(R.id.tv_copyright)).getText().toString());
	}

	/** The launcher with its More tab open. */
	private static Activity openSettings() {
		NavigationActivity launcher = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		launcher.findViewById(R.id.tab_more).performClick();
		// Runs the work posted by the tab switch, so the More tab's activity is current.
		ShadowLooper.idleMainLooper();
		return launcher.getLocalActivityManager().getCurrentActivity();
	}

	private FeedbackActivity openFeedback() {
		openSettings().findViewById(R.id.layout_feedback).performClick();
		Intent intent = next(shadowOf(app)::getNextStartedActivity, FeedbackActivity.class.getName());
		return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
	}

	/** ToastUtil shows its text in a custom view. */
	private static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// Returns null when no toast has been shown yet, so waitFor can poll it safely.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
	}

	private static Intent next(Supplier<Intent> started, String className) {
		Intent intent;
		do {
			intent = started.get();
		} while (intent != null && !className.equals(intent.getComponent().getClassName()));
		assertNotNull(intent);
		return intent;
	}
}
