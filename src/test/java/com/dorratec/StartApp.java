package com.dorratec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command, not a test: brings up the stub server unless one already listens on
 * 127.0.0.1:20031, starts MainActivity, drives the main looper until the boot settles and prints
 * the texts the screen shows. Its name is not one surefire runs by default; run it with
 * {@code mvn -q -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Null means another server already listens on the port; that one is used as it is.
		if (StubServer.startIfNotRunning() == null) {
			System.out.println("Using the server that listens on 127.0.0.1:" + StubServer.PORT);
		} else {
			System.out.println("Started the stub server on 127.0.0.1:" + StubServer.PORT);
		}
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits at most 30 seconds for the boot to leave NOT_RUNNING and BOOTING; the state is
		// printed either way.
		long end = System.currentTimeMillis() + 30000;
		AppState state = AppBootManager.getInstance().getState();
		while (System.currentTimeMillis() < end && (state == AppState.NOT_RUNNING || state == AppState.BOOTING)) {
			// idle runs the queued main-thread work; the sleep gives background threads time to
			// answer.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			state = AppBootManager.getInstance().getState();
		}
		// Lets the pages react to the last state change and finish their transitions.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		System.out.println("State: " + state);
		printTexts(activity.getWindow().getDecorView());
		StubServer.stop();
	}

	private static void printTexts(View view) {
		// isShown is false when the view or any ancestor is hidden, so a hidden branch prints
		// nothing.
		if (!view.isShown()) {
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
