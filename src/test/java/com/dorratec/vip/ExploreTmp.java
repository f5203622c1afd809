package com.dorratec.vip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.profile.Profile;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExploreTmp {
	ActivityController<MainActivity> app;

	void step(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	Object top() { return MainWindowManager.getInstance().getMainWindow().getTopPage(); }

	@Test
	public void explore() throws Exception {
		StubServer.startIfNotRunning();
		app = Robolectric.buildActivity(MainActivity.class).setup();
		long end = System.currentTimeMillis() + 30000;
		while (AppBootManager.getInstance().getState() != AppState.LOGIN && System.currentTimeMillis() < end) step(50);
		Profile profile = new Profile(false);
		profile.type7Value = "anna@example.com";
		AppBootManager.getInstance().loginByEmail("anna@example.com", "anna1234", profile.buildRequest(false), false);
		end = System.currentTimeMillis() + 30000;
		while (!(top() instanceof RecommendPage) && System.currentTimeMillis() < end) step(50);
		step(1000);
		System.out.println("TOP " + top());
		app.get().showMenu();
		step(300);
		app.get().findViewById(R.id.ir).performClick();
		step(3000);
		System.out.println("TOP " + top());
		View boost = find(app.get().getWindow().getDecorView(), "Boost once");
		while (!boost.hasOnClickListeners()) boost = (View) boost.getParent();
		boost.performClick();
		step(3000);
		System.out.println("TOP " + top() + " coins " + com.dorratec.profile.ProfileManager.getInstance().getProfile().getRankValue()+ " score " + com.dorratec.profile.ProfileManager.getInstance().getProfile().getScoreValue());
		print(((com.dorratec.main.window.BasePage) top()).getPageData().view, "");
		System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
		StubServer.stop();
	}

	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) { View f = find(((ViewGroup) view).getChildAt(i), text); if (f != null) return f; }
		return null;
	}

	static void print(View view, String in) {
		if (!view.isShown()) return;
		String t = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
		System.out.println(in + view.getClass().getSimpleName() + t);
		if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), in + " ");
	}
}
