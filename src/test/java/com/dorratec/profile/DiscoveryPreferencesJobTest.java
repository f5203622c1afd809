package com.dorratec.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorratec.R;
import com.dorratec.main.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** Job 11: the age range picked on the discovery preferences page, reached from the menu, is saved to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class DiscoveryPreferencesJobTest extends ProfileJobs {

	@Test
	public void discoveryPreferencesAreSavedToTheServer() throws Exception {
		signIn("anna@example.com", "anna1234");
		controller.get().showMenu();
		shadowOf(Looper.getMainLooper()).idle();
		find(R.id.iq).performClick();
		awaitTop(ProfileWindow.class);
		find(R.id.dj).performClick();
		awaitTop(DiscoveryPreferencesWindow.class);
		DiscoveryPreferencesWindow page = (DiscoveryPreferencesWindow) top();
		page.preferencesView.ageRangeView.setLeftValue(25);
		page.preferencesView.ageRangeView.setRightValue(40);
		tapTitle(R.id.ja);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.filterRanges(100001).contains("101=25");
			}
		});
		assertTrue(server.filterRanges(100001).contains("102=40"));
	}
}
