package com.dorratec.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppContext;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.photofilter.CropWindow;
import com.dorratec.photofilter.ImageGridView;
import com.dorratec.photofilter.PhotoFilterWindow;
import com.dorratec.server.StubServer;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.proto.Term;
import com.lorlerex.util.CameraHelper;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * What the profile job tests share: the stub server, MainActivity signed in by e-mail, and finding and
 * tapping the views shown. Each job has its own test class, so each starts in a fresh JVM.
 */
public abstract class ProfileJobs {

	/**
	 * The device's media scanner, which a camera intent with a file output asks for the file's
	 * media uri (apps targeting below Android 11): answers with the file's own uri. Its gallery
	 * holds the pictures a test puts there.
	 */
	public static class MediaScanner extends ContentProvider {
		static final List<String> gallery = new ArrayList<String>();

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor pictures = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED});
			for (String path : gallery) {
				pictures.addRow(new Object[] {path, new File(path).lastModified() / 1000});
			}
			return pictures;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	protected StubServer server;
	protected ActivityController<MainActivity> controller;

	@Before
	public void setUp() throws Exception {
		server = StubServer.startIfNotRunning();
		assertNotNull("another process serves 127.0.0.1:20031", server);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
	}

	@After
	public void tearDown() throws Exception {
		if (controller != null) {
			logout();
			controller.pause().stop().destroy();
		}
		ValueAnimator.clearAllAnimations();
		StubServer.stop();
	}

	/**
	 * Logs out once the requests sent have their replies (one landing later finds the member's
	 * database and settings closed).
	 */
	protected static void logout() throws Exception {
		final List<?> awaiting = ReflectionHelpers.getField(ReflectionHelpers.getField(NetworkManager.getInstance(), "connection"), "pending");
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return awaiting.isEmpty();
			}
		});
		Thread.sleep(200);
		BaseEngine.getInstance().logout();
	}

	/** Steps the main looper until the condition holds (replies arrive on other threads). */
	protected static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
	}

	protected static BasePage top() {
		return MainWindowManager.getInstance().getMainWindow().getTopPage();
	}

	protected static void awaitTop(final Class<?> page) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return page.isInstance(top());
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Signs in as the e-mail form does and waits for the home page. */
	protected void signIn(String mail, String password) throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppBootManager.getInstance().getState() == AppState.LOGIN;
			}
		});
		Profile profile = new Profile(false);
		profile.type7Value = mail;
		AppBootManager.getInstance().loginByEmail(mail, password, profile.buildRequest(false), false);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppBootManager.getInstance().getState() == AppState.FINISH;
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** The last shown view with the id, in layout order (the top page's over those below). */
	protected View find(int id) {
		return find(controller.get().getWindow().getDecorView(), id);
	}

	private static View find(View view, int id) {
		View found = null;
		if (view.getVisibility() == View.VISIBLE) {
			found = view.getId() == id ? view : null;
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					View child = find(((ViewGroup) view).getChildAt(i), id);
					found = child == null ? found : child;
				}
			}
		}
		return found;
	}

	protected static View shown(View view, Class<?> type) {
		View found = null;
		if (view.getVisibility() == View.VISIBLE) {
			found = type.isInstance(view) ? view : null;
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					View child = shown(((ViewGroup) view).getChildAt(i), type);
					found = child == null ? found : child;
				}
			}
		}
		return found;
	}

	/** Taps the left (R.id.j9) or right (R.id.ja) button of the title bar on top. */
	protected void tapTitle(int side) {
		((ViewGroup) find(side)).getChildAt(0).performClick();
	}

	protected static void touch(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** The value the server keeps under the key in anna's profile, or null. */
	protected String term(int key) {
		for (Term term : server.profile(100001).getSections()) {
			if (term.getKey() == key) {
				return term.getValue();
			}
		}
		return null;
	}

	protected String text(int id) {
		return ((TextView) find(id)).getText().toString();
	}

}
