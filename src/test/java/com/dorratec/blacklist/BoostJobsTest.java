package com.dorratec.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.login.LogoutEvent;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfileManager;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.server.StubServer;
import com.dorratec.settings.VipWindow;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Boosts paid in coins from the menu's rewards entry (pages 59 list, 68 boosted profile, 71 who viewed
 * it) against the stub server: bought when the balance the server keeps pays for it, the coins store
 * (58) instead when it does not.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostJobsTest {

	private static StubServer server;
	private ActivityController<MainActivity> app;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.startIfNotRunning();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@After
	public void closeApp() {
		if (app != null) {
			settle();
			app.pause().stop().destroy();
		}
	}

	@Test
	public void boostPaidInCoinsListsWhoViewedTheBoostedProfile() throws Exception {
		signIn("anna@example.com", "anna1234");
		openRewards();
		awaitTopPage(ProfileListWindow.class);
		tap(awaitText(top().getPageData().view, "Boost once"));
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.coins(100001) == 70;
			}
		});
		awaitTopPage(RecommendPage.class);

		// Bruno opens her profile while the boost runs: her profile counts him, and the rewards entry
		// now shows the boosted profile
		server.viewProfile(100002, 100001);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ProfileManager.getInstance().getProfile().getCoinValue() == 1;
			}
		});
		openRewards();
		ProfileWindow boosted = (ProfileWindow) awaitTopPage(ProfileWindow.class);
		// its link opens the list of who viewed it
		clickLink(boosted.getPageData().view);
		BlackListWindow viewers = (BlackListWindow) awaitTopPage(BlackListWindow.class);
		awaitText(viewers.getPageData().view, "Bruno");
	}

	@Test
	public void boostTheBalanceCannotPayForOpensTheCoinsStore() throws Exception {
		signIn("clara@example.com", "clara1234");
		openRewards();
		awaitTopPage(ProfileListWindow.class);
		tap(awaitText(top().getPageData().view, "Boost once"));
		awaitTopPage(VipWindow.class);
		assertEquals(0, server.coins(100003));
	}

	// ------------------------------------------------------------------ the app

	private void signIn(String mail, String password) throws Exception {
		if (app == null) {
			app = Robolectric.buildActivity(MainActivity.class).setup();
			await(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return AppBootManager.getInstance().getState() == AppState.LOGIN || top() instanceof RecommendPage;
				}
			});
		}
		if (AppBootManager.getInstance().getState() != AppState.LOGIN) {
			settle();
			AppBootManager.getInstance().postLogout(false);
		}
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppBootManager.getInstance().getState() == AppState.LOGIN && top() instanceof LogoutEvent;
			}
		});
		Profile profile = new Profile(false);
		profile.type7Value = mail;
		AppBootManager.getInstance().loginByEmail(mail, password, profile.buildRequest(false), false);
		awaitTopPage(RecommendPage.class);
		settle();
	}

	private void openRewards() {
		app.get().showMenu();
		settle();
		app.get().findViewById(R.id.ir).performClick();
	}

	static BasePage top() {
		return MainWindowManager.getInstance().getMainWindow().getTopPage();
	}

	private static BasePage awaitTopPage(final Class<?> page) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return page.isInstance(top()) && !MainWindowManager.getInstance().getMainWindow().isTransitioning();
			}
		});
		settle();
		return top();
	}

	private static View awaitText(final View root, final String text) throws Exception {
		final View[] found = new View[1];
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				found[0] = find(root, text);
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** Taps the view, or the nearest ancestor that takes taps. */
	private static void tap(View view) {
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	/** Taps the first link shown in the tree. */
	private static void clickLink(View view) {
		List<View> all = new ArrayList<View>();
		collect(view, all);
		for (View v : all) {
			if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
				Spanned text = (Spanned) ((TextView) v).getText();
				ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
				if (links.length > 0) {
					links[0].onClick(v);
					settle();
					return;
				}
			}
		}
		throw new AssertionError("no link shown");
	}

	private static void collect(View view, List<View> all) {
		all.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), all);
			}
		}
	}

	private static View find(View root, String text) {
		List<View> all = new ArrayList<View>();
		collect(root, all);
		for (View v : all) {
			if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
				return v;
			}
		}
		return null;
	}

	private static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			assertTrue("timed out; top page " + top(), System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	/** Lets running transitions and animations finish (some repeat forever: the clock steps). */
	private static void settle() {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
