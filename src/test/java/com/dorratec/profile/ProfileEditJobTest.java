package com.dorratec.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.dorratec.photofilter.CropWindow;
import com.dorratec.photofilter.ImageGridView;
import com.dorratec.photofilter.PhotoFilterWindow;
import com.dorratec.server.Stored;
import com.dorratec.ui.widget.SpinnerPairLayout;
import com.lorlerex.util.CameraHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Jobs 10 and 22: on one's own profile, Edit; a new "about me" and a second photo taken with the
 * camera, through the picker and the crop; Done uploads the picture in chunks and the profile, and
 * the server serves the picture from the URL the profile now names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ProfileEditJobTest extends ProfileJobs {

	@Test
	public void editedTextAndANewCameraPhotoReachTheServer() throws Exception {
		// anna's head photo holds the first slot
		Stored.headPhoto(ANNA);
		signIn("anna@example.com", "anna1234");
		ProfilePage.tryOpenSelfProfile(false);
		awaitTop(ProfilePage.class);
		tapTitle(R.id.ja);
		awaitTop(EditProfileWindow.class);

		((ProfileEditInfoItem) find(R.id.du)).getContentLayout().performClick();
		awaitTop(ProfileEditWindow.class);
		((TextView) find(R.id.dq)).setText("Climbing now, films still.");
		// The left title button goes back to the edit page and keeps the typed text, as the
		// asserts after Done show.
		tapTitle(R.id.j9);
		awaitTop(EditProfileWindow.class);

		((ViewGroup) find(R.id.dt)).getChildAt(1).performClick();
		awaitTop(PhotoFilterWindow.class);
		// the picker's first cell is the camera
		touch(((ViewGroup) shown(app.get().getWindow().getDecorView(), ImageGridView.class)).getChildAt(0));
		// Robolectric records the camera intent instead of running it; the test answers it below.
		Intent camera = shadowOf(app.get()).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		BufferedImage picture = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		picture.getGraphics().fillRect(50, 50, 100, 100);
		// The app reads the capture from CameraHelper's photo file, so the picture has to be there
		// before RESULT_OK is delivered. The returned intent carries no data.
		ImageIO.write(picture, "jpg", CameraHelper.getPhotoFile());
		shadowOf(app.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
		awaitTop(CropWindow.class);
		tapTitle(R.id.ja);
		awaitTop(EditProfileWindow.class);
		((ProfileEditInfoItem) find(R.id.e2)).getContentLayout().performClick();
		SpinnerPairLayout height = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SpinnerPairLayout.class);
		// The height is picked as two parts with prime and double-prime marks. They are kept as
		// one term joined by a space, "5′ 8″".
		height.setLeftContent("5′");
		height.setRightContent("8″");
		clickDialog(string(R.string.bc));
		tapTitle(R.id.ja);
		awaitTop(ProfilePage.class);
		// The picture upload finishes after the profile page is back, so key 36 is awaited.
		await(() -> term(36) != null);
		assertEquals("Climbing now, films still.", term(32));
		assertEquals("Climbing now, films still.", text(R.id.f1));
		assertEquals("5′ 8″", term(19));
		// the crop keeps the picture's height as a square
		assertEquals(300, ImageIO.read(new URL(term(36))).getHeight());
		// the next Edit reads the height whole and its Done keeps it
		tapTitle(R.id.ja);
		awaitTop(EditProfileWindow.class);
		assertEquals("5′ 8″", ((ProfileEditInfoItem) find(R.id.e2)).getContent());
		tapTitle(R.id.ja);
		awaitTop(ProfilePage.class);
		// An unchanged height gives nothing on the server to await. The idle lets the second Done
		// finish before checking it kept "5′ 8″".
		idle(1000);
		assertEquals("5′ 8″", term(19));

		// a fresh start on a new install: only the server has the changes
		logout();
		shadowOf(Looper.getMainLooper()).idle();
		app.pause().stop().destroy();
		app = null;
		// Deletes Anna's local database, named by her uin 100001. The profile can then only come
		// from the server.
		new File(RuntimeEnvironment.getApplication().getDatabasePath("100001.db").getPath()).delete();
		signIn("anna@example.com", "anna1234");
		ProfilePage.tryOpenSelfProfile(false);
		awaitTop(ProfilePage.class);
		assertEquals("Climbing now, films still.", text(R.id.f1));
		// Two head images: the stored head photo plus the one taken with the camera.
		assertEquals(2, ((ProfilePage) top()).profileView.getHeadImageCount());
	}
}
