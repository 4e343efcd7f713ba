/*
 * Gathers shared setup for the Robolectric tests. startServer resets the app's table singletons,
 * fixes the device id and launches SchoolServer, and startBroker launches a local MQTT broker.
 * waitFor and settle drive the main looper in real time, and login drives LoginActivity up to its
 * outcome. Tests call startServer before anything touches the app and stop the returned server
 * themselves, because nothing here stops it.
 */
package com.evvodex.trigciir;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.evvodex.trigciir.activity.LoginActivity;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.dbs.AlarmClockImpl;
import com.evvodex.trigciir.dbs.StudentImpl;
import com.evvodex.trigciir.dbs.TeacherImpl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stub.SchoolServer;

/**
 * What the tests share: the school server's stand-in on this machine, waiting for the app's
 * asynchronous calls, and logging in through LoginActivity.
 */
public final class AppHarness {

	private AppHarness() {
	}

	/**
	 * Starts the server stand-in on the host the app is pointed at (trigciir.host), port 8080, and
	 * makes the app a fresh start: its tables are singletons that would keep an earlier test's
	 * context, and the device gets the id the server's data binds student 2012001 to.
	 */
	public static SchoolServer startServer() {
		// Clearing each class's static instance field makes the next access build a new object for
		// the current test's application; if any of the three classes lacks the field, the test
		// fails with AssertionError.
		try {
			for (Class<?> table : new Class<?>[] { StudentImpl.class, TeacherImpl.class, AlarmClockImpl.class }) {
				Field instance = table.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-A");
		return SchoolServer.start(InterfaceDefinition.HOST, 8080);
	}

	/** Starts Debian's mosquitto on the app's host and broker port, with a config written to target/. */
	public static Process startBroker() throws IOException {
		// Each host name gets its own config file, and the listener binds only the app's host and
		// broker port.
		File conf = new File("target/mosquitto-" + InterfaceDefinition.HOST + ".conf");
		try (FileWriter out = new FileWriter(conf)) {
			out.write("listener " + InterfaceDefinition.BROKER_PORT_NUMBER + " " + InterfaceDefinition.HOST
					+ "\nallow_anonymous true\n");
		}
		// The broker's output is merged and discarded, so a failed start shows only as the port
		// never opening and waitFor timing out after 15 s.
		Process broker = new ProcessBuilder("mosquitto", "-c", conf.getPath()).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		waitFor(() -> {
			// The broker counts as ready once a TCP connect succeeds; BROKER_PORT_NUMBER is a
			// string, so it is parsed here.
			try (Socket s = new Socket(InterfaceDefinition.HOST, Integer.parseInt(InterfaceDefinition.BROKER_PORT_NUMBER))) {
				return true;
			} catch (IOException e) {
				return false;
			}
		});
		return broker;
	}

	/** Runs the main looper, its clock going on with the real one, until the condition holds; fails after 15 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Advances the looper's clock by 20 ms and runs what is due, while the sleep below
			// keeps real time roughly in step, so delayed messages and background replies both get
			// handled.
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets pending calls finish: runs the looper for the given time. */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		// The condition turns true only after the deadline, so this idles the looper for about
		// millis; with millis above 15000, waitFor times out first and the call fails.
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Fills in LoginActivity with the captcha the server issued and taps log in. */
	public static ActivityController<LoginActivity> login(SchoolServer server, String user, String password) {
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity activity = controller.get();
		// A captcha exists only once LoginActivity's request has reached the server; the extra 200
		// ms lets the reply be handled before the fields are filled.
		waitFor(() -> server.captcha() != null);
		settle(200);
		setText(activity, R.id.et_username, user);
		setText(activity, R.id.et_password, password);
		setText(activity, R.id.et_captcha, server.captcha());
		activity.findViewById(R.id.btn_login).performClick();
		// Returns on either outcome, a finished screen or a visible bind layout; any other result
		// fails after 15 s.
		waitFor(() -> activity.isFinishing() || activity.findViewById(R.id.layout_bind).getVisibility() == View.VISIBLE);
		return controller;
	}

	public static void setText(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
