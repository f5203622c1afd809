package com.dorratec.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.dorratec.photofilter.CameraPanel;
import com.dorratec.photofilter.CameraSurfaceView;
import com.dorratec.photofilter.CameraWindow;
import com.dorratec.ui.dialog.ProgressTextView;
import com.lorlerex.network.PictureUploader;
import com.lorlerex.network.ProgressCallback;
import com.lorlerex.network.RequestConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/**
 * Photo job from the menu's profile: the verify row opens the photo upload page (62), its button the
 * camera page (63); the picture taken with the front camera and confirmed is uploaded (one packet, as
 * PictureUploader sends it), and the server keeps it under the URL the profile now names (key 43).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class, shadows = PhotoUploadJobTest.TakenPicture.class)
public class PhotoUploadJobTest extends ProfileJobs {

	/** Robolectric's camera, whose pictures are empty, taking the picture the test supplies. */
	@Implements(Camera.class)
	public static class TakenPicture extends ShadowCamera {
		static byte[] jpeg;
		static TakenPicture camera;

		@Implementation
		@Override
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback picture) {
			camera = this;
			picture.onPictureTaken(jpeg, null);
		}
	}

	@Test
	public void aCameraPictureIsUploadedAndKeptByTheServer() throws Exception {
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		TakenPicture.jpeg = jpeg.toByteArray();

		signIn("anna@example.com", "anna1234");
		app.get().showMenu();
		shadowOf(Looper.getMainLooper()).idle();
		find(R.id.iq).performClick();
		awaitTop(ProfileWindow.class);
		find(R.id.di).performClick();
		awaitTop(PhotoUploadWindow.class);
		View decor = app.get().getWindow().getDecorView();
		shown(decor, ProgressTextView.class).performClick();
		awaitTop(CameraWindow.class);
		// the preview's surface comes up
		CameraSurfaceView preview = (CameraSurfaceView) shown(decor, CameraSurfaceView.class);
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		shown(shown(decor, CameraPanel.class), ImageView.class).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		find(decor, string(R.string.t9)).performClick();
		awaitTop(PhotoUploadWindow.class);
		// the closed camera page gave the camera back
		assertTrue(TakenPicture.camera.isReleased());
		await(() -> term(43) != null);
		// the preview turns the picture a quarter
		assertEquals(400, ImageIO.read(new URL(term(43))).getHeight());
	}

	@Test
	public void aPictureUploadedUncompressedStaysOnTheDevice() throws Exception {
		signIn("anna@example.com", "anna1234");
		File photo = new File(app.get().getCacheDir(), "mine.jpg");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		RequestConfig config = new RequestConfig();
		config.compressEnabled = false;
		final AtomicReference<String> url = new AtomicReference<String>();
		PictureUploader.getInstance().uploadWithOptions(app.get(), photo.getPath(), 3, config, new ProgressCallback() {
			public void onError(int taskId, int code) {
			}

			public void onSuccess(int taskId, String uploaded) {
				url.set(uploaded);
			}

			public void onChunkProgress(int subTaskId, int p, int total) {
			}
		});
		await(() -> url.get() != null);
		assertTrue(photo.exists());
	}
}
