package com.dorratec.vip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratec.login.LogoutEvent;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.profile.Profile;
import com.dorratec.recommend.RecommendPage;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Drives the app as a user does for the job tests of the VIP, coins, boost and cover jobs. */
public class JobDriver {

	public ActivityController<MainActivity> app;

	/** Starts the app, or signs the member in after a logout, and waits for the home page. */
	public void signIn(String mail, String password) throws Exception {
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

	/** Taps an entry of the sliding menu. */
	public void openMenu(int entry) {
		app.get().showMenu();
		settle();
		app.get().findViewById(entry).performClick();
	}

	/** The app's singletons outlive the activity: it closes once its animations have ended. */
	public void close() {
		if (app != null) {
			settle();
			app.pause().stop().destroy();
		}
	}

	public static BasePage top() {
		return MainWindowManager.getInstance().getMainWindow().getTopPage();
	}

	public static BasePage awaitTopPage(final Class<?> page) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return page.isInstance(top()) && !MainWindowManager.getInstance().getMainWindow().isTransitioning();
			}
		});
		settle();
		return top();
	}

	public static View awaitText(final View root, final String text) throws Exception {
		final View[] found = new View[1];
		try {
			await(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					found[0] = find(root, text);
					return found[0] != null;
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("no '" + text + "' in " + texts(root), e);
		}
		return found[0];
	}

	/** Taps the view, or the nearest ancestor that takes taps. */
	public static void tap(View view) {
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	/** Taps the first link shown in the tree. */
	public static void clickLink(View view) {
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

	/** The texts the tree shows. */
	public static List<String> texts(View root) {
		List<View> all = new ArrayList<View>();
		collect(root, all);
		List<String> texts = new ArrayList<String>();
		for (View v : all) {
			if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
				texts.add(((TextView) v).getText().toString());
			}
		}
		return texts;
	}

	public static View find(View root, String text) {
		List<View> all = new ArrayList<View>();
		collect(root, all);
		for (View v : all) {
			if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
				return v;
			}
		}
		return null;
	}

	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			assertTrue("timed out; top page " + top(), System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	/** Lets running transitions and animations finish (some repeat forever: the clock steps). */
	public static void settle() {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
