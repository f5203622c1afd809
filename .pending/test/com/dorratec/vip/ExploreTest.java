package com.dorratec.vip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	static void idle(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			try { shadowOf(Looper.getMainLooper()).idle(); } catch (Throwable t) { System.out.println("IDLE-ERR " + t.toString().replace('\n',' ') + " @ " + (t.getStackTrace().length > 0 ? t.getStackTrace()[0] : "")); }
			Thread.sleep(20);
		}
	}

	@Test
	public void explore() throws Exception {
		StubServer.startIfNotRunning();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		long end = System.currentTimeMillis() + 30000;
		while (AppBootManager.getInstance().getState() != AppState.LOGIN && System.currentTimeMillis() < end) idle(50);
		AppBootManager.getInstance().loginByEmail("anna@example.com", "anna1234", new com.lorlerex.network.proto.Notice3(), false);
		end = System.currentTimeMillis() + 30000;
		while (AppBootManager.getInstance().getState() != AppState.FINISH && System.currentTimeMillis() < end) idle(50);
		idle(2000);
		System.out.println("State: " + AppBootManager.getInstance().getState() + " top " + MainWindowManager.getInstance().getMainWindow().getTopPage());
		MainWindowManager.getInstance().getMainWindow().pushPage(new com.dorratec.settings.VipWindow(1));
		idle(3000);
		System.out.println("top " + MainWindowManager.getInstance().getMainWindow().getTopPage());
		printTexts(activity.getWindow().getDecorView(), "");
		MainWindowManager.getInstance().getMainWindow().pushPage(new VipPage(0, null));
		idle(3000);
		System.out.println("top " + MainWindowManager.getInstance().getMainWindow().getTopPage());
		printTexts(activity.getWindow().getDecorView(), "");
	}

	static void printTexts(View view, String ind) {
		if (!view.isShown()) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(ind + view.getClass().getSimpleName() + " " + Integer.toHexString(view.getId()) + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i), ind + " ");
	}
}
