/*
 * Tests the background jobs: the MQTTServiceP push service connected to a real local mosquitto
 * process, the news-alert switches, and ClockAlarmService firing stored reminders. The launcher's
 * setup leads to a recorded start request for the push service. startPush finds that request,
 * starts the broker and builds the service from it. Published notices make the service record a
 * NotifyManagerService request, which notification() runs by hand to read what it posted. tearDown
 * destroys the service before the broker, and waits for the broker process to exit.
 */
package com.evvodex.trigciir.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.baidu.frontia.Frontia;
import com.developer.service.NotifyManagerService;
import com.evvodex.trigciir.AppHarness;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.NavigationActivity;
import com.evvodex.trigciir.constants.Constants;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.dbs.AlarmClockImpl;
import com.evvodex.trigciir.entity.AlarmClockData;

import java.io.File;
import java.io.FileWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stub.SchoolServer;

/** Push notices through a local mosquitto, the alert switches, and reminders. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

	private SchoolServer server;
	/**
	 * Replaced on each start, so after a restart it holds the newest process.
	 */
	private Process broker;
	private ServiceController<MQTTServiceP> push;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		server = AppHarness.startServer();
	}

	@After
	public void tearDown() throws Exception {
		// Null when the test never started the push service.
		if (push != null) {
			push.destroy();
		}
		if (broker != null) {
			broker.destroy();
			// Waiting for the process to exit keeps a broker from lingering into the next test.
			broker.waitFor();
		}
		server.stop();
	}

	@Test
	public void publishedNoticeBecomesNotification() throws Exception {
		// Building the launcher leads to the push service's start request, and also starts the
		// statistics checked at the end.
		Robolectric.buildActivity(NavigationActivity.class).setup();
		startPush();
		publish("{\"type\":1,\"tit\":\"Library closes early\"}");

		Notification shown = notification();
		assertEquals("Library closes early", shown.tickerText.toString());
		// The alert switches are untouched here, so the notification plays the default sound.
		assertTrue((shown.defaults & Notification.DEFAULT_SOUND) != 0);

		// the service reconnects and subscribes again after the broker restarts
		broker.destroy();
		// The old broker must have exited before a new one starts.
		broker.waitFor();
		startBroker();
		publish("{\"type\":1,\"tit\":\"Second notice\"}");
		// Only the request's title extra is checked; this request is not run.
		assertEquals("Second notice", awaitNotify().getStringExtra("request_title"));
		// the launcher also started the statistics with the app's report id
		assertTrue(Frontia.getStatistics().isStarted());
		assertEquals(Constants.BAIDU_APP_Android_ReportId, Frontia.getStatistics().getReportId());
	}

	@Test
	public void newsAlertSwitchOffStopsNotification() throws Exception {
		NavigationActivity launcher = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		launcher.findViewById(R.id.tab_more).performClick();
		AppHarness.settle(200);
		Activity setting = launcher.getLocalActivityManager().getCurrentActivity();
		CheckBox alert = (CheckBox) setting.findViewById(R.id.cb_news_alert);
		CheckBox sound = (CheckBox) setting.findViewById(R.id.cb_silence);
		// Sound is switched off first, while the alert switch is still on and the box is enabled.
		sound.performClick();
		alert.performClick();
		assertFalse(sound.isEnabled());
		assertFalse(setting.findViewById(R.id.cb_shake).isEnabled());

		startPush();
		publish("{\"type\":1,\"tit\":\"While alerts are off\"}");
		AppHarness.settle(1500);
		// After the wait, no NotifyManagerService request was made while alerts were off.
		assertNull(nextNotifyService());

		alert.performClick();
		assertTrue(sound.isEnabled());
		publish("{\"type\":1,\"tit\":\"Alerts back on\"}");
		Notification shown = notification();
		assertEquals("Alerts back on", shown.tickerText.toString());
		// Sound stays off from the earlier click, so the notification vibrates but plays no sound.
		assertEquals(0, shown.defaults & Notification.DEFAULT_SOUND);
		assertTrue((shown.defaults & Notification.DEFAULT_VIBRATE) != 0);
	}

	@Test
	public void dueReminderFiresOnce() {
		// The current user and role go into preferences; save writes rows for the same user and
		// role.
		app.getSharedPreferences("s_user_preferences", Context.MODE_PRIVATE).edit()
				.putString("cur_user_id", "2012001").putString("cur_user_role", "student").commit();
		AlarmClockImpl impl = AlarmClockImpl.getInstance(app);
		// One reminder fell due a second ago; the other is 3 600 000 ms, an hour, ahead.
		save(impl, "Exam: Data Structures", System.currentTimeMillis() - 1000);
		save(impl, "Exam: Operating Systems", System.currentTimeMillis() + 3600000);

		ServiceController<ClockAlarmService> clock = Robolectric.buildService(ClockAlarmService.class).create();
		clock.startCommand(0, 1);
		// A second run stands for the next minute's alarm. A single notification shows the due
		// reminder fired once.
		clock.startCommand(0, 2); // the alarm repeats every minute

		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("Exam: Data Structures", shown.get(0).tickerText.toString());
		// Firing switches the due reminder off; the later one stays on.
		assertFalse(impl.isClock("Exam: Data Structures"));
		assertTrue(impl.isClock("Exam: Operating Systems"));
	}

	private static void save(AlarmClockImpl impl, String content, long time) {
		AlarmClockData data = new AlarmClockData();
		data.setAlarmContent(content);
		data.setAlarmTime(String.valueOf(time));
		data.setUserId("2012001");
		data.setRole("student");
		impl.save(data);
		// A saved row starts off; setClock switches it on.
		impl.setClock(content);
	}

	/** Starts mosquitto on the app's host and the push service the launcher's broadcast asked for. */
	private void startPush() throws Exception {
		// Gives the launcher's broadcast time to record the service start.
		AppHarness.settle(200);
		Intent started;
		do {
			started = shadowOf(app).getNextStartedService();
		} while (started != null && !MQTTServiceP.class.getName().equals(started.getComponent().getClassName()));
		assertNotNull(started);

		startBroker();
		// Built from the recorded intent, so the service receives the extras the app set.
		push = Robolectric.buildService(MQTTServiceP.class, started).create().startCommand(0, 1);
	}

	private void startBroker() throws Exception {
		broker = AppHarness.startBroker();
	}

	/** Publishes as retained, so that it reaches the app once it has subscribed. */
	private void publish(String body) throws Exception {
		// Connects to the same host and port the app uses.
		MqttClient client = new MqttClient("tcp://" + InterfaceDefinition.HOST + ":" + InterfaceDefinition.BROKER_PORT_NUMBER,
				"test-publisher", null);
		client.connect();
		// Sent with QoS 1 and the retained flag.
		client.publish("/ciir/notice", body.getBytes(StandardCharsets.UTF_8), 1, true);
		client.disconnect();
		client.close();
	}

	private Intent nextNotifyService() {
		Intent started;
		do {
			started = shadowOf(app).getNextStartedService();
		} while (started != null && !NotifyManagerService.class.getName().equals(started.getComponent().getClassName()));
		return started;
	}

	private Intent awaitNotify() {
		Intent[] notify = new Intent[1];
		AppHarness.waitFor(() -> (notify[0] = nextNotifyService()) != null);
		return notify[0];
	}

	/** Waits for the push service to ask for a notification, runs NotifyManagerService and returns the one it posted. */
	private Notification notification() {
		Robolectric.buildService(NotifyManagerService.class, awaitNotify()).create().startCommand(0, 1);
		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		// Exactly one notification is expected, because each test runs only one request through
		// NotifyManagerService.
		assertEquals(1, shown.size());
		return shown.get(0);
	}
}
