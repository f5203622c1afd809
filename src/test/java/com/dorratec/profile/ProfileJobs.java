package com.dorratec.profile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratec.server.StubServer;
import com.dorratec.setting.SignedInApp;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What the profile job tests add to the signed-in app: the device's gallery, and finding and tapping
 * the views shown by id. Each job has its own test class, so each starts in a fresh JVM.
 */
public abstract class ProfileJobs extends SignedInApp {

	/**
	 * The device's media scanner, which a camera intent with a file output asks for the file's
	 * media uri (apps targeting below Android 11): answers with the file's own uri. Its gallery
	 * holds the pictures a test puts there.
	 */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Static and shared by the class's tests. Each job class runs in its own JVM, so it starts
		 * empty.
		 */
		static final List<String> gallery = new ArrayList<String>();

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			// Answers any path with the file's own uri, which is where the camera then writes.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only the path and modification time columns. The time is in seconds: 1,500,000 ms
			// gives 1500.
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

	@Before
	public void setUpGallery() {
		// Registered under the MediaStore authority, so the app's media queries and calls reach
		// this provider.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
	}

	/** The last shown view with the id, in layout order (the top page's over those below). */
	protected View find(int id) {
		return shown(app.get().getWindow().getDecorView(), id);
	}

	/** The last shown view with the id or of the class, in layout order. */
	protected static View shown(View view, Object what) {
		// Invisible views and everything under them are skipped. A visible child of a GONE group
		// is never reached.
		View found = null;
		if (view.getVisibility() == View.VISIBLE) {
			// An id is matched by boxed equality against the view's id; a Class by instance test.
			found = (what instanceof Class ? ((Class<?>) what).isInstance(view) : what.equals(view.getId())) ? view : null;
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					View child = shown(((ViewGroup) view).getChildAt(i), what);
					// A later or deeper match replaces an earlier one. A group counts only if
					// nothing under it matches, so the top page's view wins.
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

	/**
	 * A touch down and up at (5, 5), 50 ms apart, for views that react to touches and not to
	 * performClick.
	 */
	protected static void touch(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** The value the server keeps under the key in anna's profile, or null. */
	protected static String term(int key) throws Exception {
		// Asks the server each time, so it can be polled until a value appears.
		return term(StubServer.startIfNotRunning().profile(ANNA), key);
	}

	protected String text(int id) {
		return ((TextView) find(id)).getText().toString();
	}

}
