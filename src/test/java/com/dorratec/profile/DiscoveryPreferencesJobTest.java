package com.dorratec.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.dorratec.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 11: the age range picked on the discovery preferences page, reached from the menu, is saved to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class DiscoveryPreferencesJobTest extends ProfileJobs {

	@Test
	public void discoveryPreferencesAreSavedToTheServer() throws Exception {
		signIn("anna@example.com", "anna1234");
		app.get().showMenu();
		shadowOf(Looper.getMainLooper()).idle();
		find(R.id.iq).performClick();
		awaitTop(ProfileWindow.class);
		find(R.id.dj).performClick();
		awaitTop(DiscoveryPreferencesWindow.class);
		DiscoveryPreferencesWindow page = (DiscoveryPreferencesWindow) top();
		page.preferencesView.ageRangeView.setLeftValue(25);
		page.preferencesView.ageRangeView.setRightValue(40);
		tapTitle(R.id.ja);
		await(() -> StubServer.startIfNotRunning().filterRanges(ANNA).contains("101=25"));
		assertTrue(StubServer.startIfNotRunning().filterRanges(ANNA).contains("102=40"));
	}
}
