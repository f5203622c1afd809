package com.dorratec.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.recommend.RecommendManager;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Job 11: the age range picked on the discovery preferences page, reached from the menu, is saved to the
 * server, and the cards dealt then are only the members it wants.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class DiscoveryPreferencesJobTest extends ProfileJobs {

	@Test
	public void discoveryPreferencesAreSavedAndChooseTheCards() throws Exception {
		signIn("anna@example.com", "anna1234");
		app.get().showMenu();
		shadowOf(Looper.getMainLooper()).idle();
		find(R.id.iq).performClick();
		awaitTop(ProfileWindow.class);
		find(R.id.dj).performClick();
		awaitTop(DiscoveryPreferencesWindow.class);
		DiscoveryPreferencesWindow page = (DiscoveryPreferencesWindow) top();
		// men (anna's default) older than Bruno (born 1991): David, Hugo, Jorge
		int from = Calendar.getInstance().get(Calendar.YEAR) - 1991 + 1;
		// The left value is the lowest age, one more than Bruno's age this year, so Bruno himself
		// is left out.
		page.preferencesView.ageRangeView.setLeftValue(from);
		page.preferencesView.ageRangeView.setRightValue(80);
		tapTitle(R.id.ja);
		// Saved as "key=value" terms. A right value of 80 goes to the server as 102=100, as
		// ProfileFilterAndEditRulesTest shows.
		await(() -> StubServer.startIfNotRunning().filterRanges(ANNA).contains("101=" + from));
		assertTrue(StubServer.startIfNotRunning().filterRanges(ANNA).contains("102=100"));
		awaitTop(ProfileWindow.class);

		// back home the cards are dealt again (three leave the search spinning, which would keep the looper busy)
		app.get().showMenu();
		shadowOf(Looper.getMainLooper()).idle();
		find(R.id.iw).performClick();
		// Paused before the page comes up, so the spinner's frame callbacks never run and the
		// looper can go idle.
		ShadowChoreographer.setPaused(true);
		awaitTop(RecommendPage.class);
		await(() -> "[David, Hugo, Jorge]".equals(cards()));
	}

	/**
	 * The dealt card labels in order, for example "[David, Hugo, Jorge]"; "[]" before anything is
	 * dealt.
	 */
	private static String cards() {
		List<String> names = new ArrayList<String>();
		List<EventRecord> cards = RecommendManager.getInstance().getCachedList();
		// The cache is null until the first deal; that counts as no cards.
		for (EventRecord card : cards == null ? new ArrayList<EventRecord>() : cards) {
			names.add(card.getLabel());
		}
		return names.toString();
	}
}
