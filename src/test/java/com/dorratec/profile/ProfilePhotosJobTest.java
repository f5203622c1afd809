package com.dorratec.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.dorratec.photofilter.CropWindow;
import com.dorratec.photofilter.ImageGridView;
import com.dorratec.photofilter.PhotoFilterWindow;
import com.dorratec.server.Stored;
import com.dorratec.ui.widget.MultipleImageView;
import com.lorlerex.ui.badge.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Job 10's photos on the edit page: a gallery picture, picked in the photo filter and cropped, is
 * added; another replaces it; its badge deletes it. Each Done leaves the server holding the photos
 * the page shows (key 36), the picture behind the URL it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ProfilePhotosJobTest extends ProfileJobs {

	/** A gallery picture of the size, noisy enough to pass the filter's 10 KB floor. */
	private void galleryPicture(int width, int height) throws Exception {
		BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		// Seeded by the width, so each picture is the same every run. Random pixels compress
		// poorly, which keeps the JPEG over 10 KB.
		Random noise = new Random(width);
		for (int i = 0; i < width * height; i++) {
			// Walks pixels row by row: column i % width, row i / width.
			picture.setRGB(i % width, i / width, noise.nextInt());
		}
		// Named by width, so pictures of different widths don't overwrite each other.
		File file = new File(app.get().getFilesDir(), "DCIM_" + width + ".jpg");
		ImageIO.write(picture, "jpg", file);
		// Put at the front, so the newest picture is the first after the camera cell.
		MediaScanner.gallery.add(0, file.getPath());
	}

	private ViewGroup photos() {
		return (ViewGroup) find(R.id.dt);
	}

	/** On the edit page, taps the second photo slot, picks the newest gallery picture and keeps the crop. */
	private void pickIntoSecondSlot() throws Exception {
		photos().getChildAt(1).performClick();
		awaitTop(PhotoFilterWindow.class);
		// the picker's first cell is the camera, the newest picture follows
		touch(((ViewGroup) shown(app.get().getWindow().getDecorView(), ImageGridView.class)).getChildAt(1));
		tapTitle(R.id.ja);
		awaitTop(CropWindow.class);
		tapTitle(R.id.ja);
		awaitTop(EditProfileWindow.class);
	}

	/** Taps Done and waits until the server holds another second photo, or none. */
	private void done(final String before, final boolean photo) throws Exception {
		// Done is tapped only once the photo strip stops animating.
		await(() -> !((MultipleImageView) photos()).isAnimating());
		tapTitle(R.id.ja);
		awaitTop(ProfilePage.class);
		await(() -> {
			String now = term(36);
			// With a photo, waits for a value other than the one before; without, waits until key
			// 36 is gone.
			return photo ? now != null && !now.equals(before) : now == null;
		});
	}

	private void edit() throws Exception {
		tapTitle(R.id.ja);
		awaitTop(EditProfileWindow.class);
	}

	@Test
	public void aGalleryPhotoIsAddedReplacedAndDeleted() throws Exception {
		// anna's head photo holds the first slot
		Stored.headPhoto(ANNA);
		signIn("anna@example.com", "anna1234");
		ProfilePage.tryOpenSelfProfile(false);
		awaitTop(ProfilePage.class);

		galleryPicture(400, 300);
		edit();
		pickIntoSecondSlot();
		done(null, true);
		// the crop keeps the picture's height as a square
		assertEquals(300, ImageIO.read(new URL(term(36))).getHeight());

		galleryPicture(300, 200);
		edit();
		pickIntoSecondSlot();
		// Passes the current URL, so the wait is for the replacing photo.
		done(term(36), true);
		// 300×200 cropped to a square keeps the height, 200.
		assertEquals(200, ImageIO.read(new URL(term(36))).getHeight());

		edit();
		final View slot = photos().getChildAt(1);
		// The badge shows up after the edit page does, so it is waited for.
		await(() -> shown(slot, BadgeView.class) != null);
		shown(slot, BadgeView.class).performClick();
		done(term(36), false);
		assertNull(term(36));
	}
}
