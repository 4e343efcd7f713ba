/*
 * Runs the app on the JVM as a test that asserts nothing itself. It launches NavigationActivity
 * against a local SchoolServer and MQTT broker, starts by hand the push service the launcher asked
 * for, and waits for the news list. It then renders the window to target/screen.png and prints
 * every visible text. A news list that never loads is reported, not thrown, and the broker and
 * server are always stopped in finally.
 */
package com.evvodex.trigciir;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvodex.trigciir.activity.NavigationActivity;
import com.evvodex.trigciir.fragments.NoticeFragment;
import com.evvodex.trigciir.service.MQTTServiceP;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import stub.SchoolServer;

/**
 * The start command (see README): starts the school server's stand-in and the push broker on this
 * machine, opens the launcher (whose broadcast asks for the push service, run here as Robolectric
 * runs services), writes what the screen shows to target/screen.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		SchoolServer server = AppHarness.startServer();
		Process broker = AppHarness.startBroker();
		try {
			NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
			AppHarness.settle(200);
			// Robolectric records startService calls instead of running them, so the launcher's
			// intent is fetched and the service is created and given onStartCommand (flags 0,
			// startId 1) by hand.
			Intent push = Shadows.shadowOf(activity.getApplication()).getNextStartedService();
			Robolectric.buildService(MQTTServiceP.class, push).create().startCommand(0, 1);
			View root = activity.getWindow().getDecorView();
			try {
				// Takes the first fragment of the hosted tab activity, so the cast holds only
				// while the news tab is current and NoticeFragment is its first fragment.
				NoticeFragment notices = (NoticeFragment) ((FragmentActivity) activity.getLocalActivityManager()
						.getCurrentActivity()).getSupportFragmentManager().getFragments().get(0);
				AppHarness.waitFor(() -> notices.getAdapter().getCount() > 0);
			} catch (AssertionError e) {
				// Catching the timeout lets the screenshot and texts still be written with
				// whatever did load.
				System.out.println("The news list did not load.");
			}
			AppHarness.settle(500);
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen written to " + png.getAbsolutePath());
			printTexts(root);
		} finally {
			broker.destroy();
			server.stop();
		}
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
