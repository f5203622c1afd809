package com.dorratec.blacklist;

import static com.dorratec.vip.JobDriver.click;
import static com.dorratec.vip.JobDriver.clickLink;
import static com.dorratec.vip.JobDriver.openMenu;
import static org.junit.Assert.assertEquals;

import com.dorratec.R;
import com.dorratec.profile.ProfileManager;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.server.StubServer;
import com.dorratec.setting.SignedInApp;
import com.dorratec.settings.VipWindow;
import com.dorratec.vip.JobDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Boosts paid in coins from the menu's rewards entry (pages 59 list, 68 boosted profile, 71 who viewed
 * it) against the stub server: bought when the balance the server keeps pays for it, the coins store
 * (58) instead when it does not.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostJobsTest extends SignedInApp {

	@Test
	public void boostPaidInCoinsListsWhoViewedTheBoostedProfile() throws Exception {
		StubServer server = StubServer.startIfNotRunning();
		signIn("anna@example.com", "anna1234");
		openMenu(app.get(), R.id.ir);
		// "Boost once" is found by its text in the rewards entry's list (page 59).
		click(JobDriver.awaitText(awaitTop(ProfileListWindow.class).getPageData().view, "Boost once"));
		// The server keeps the balance: 70 after the boost means 100001, the member signed in as
		// Anna, was charged.
		await(() -> server.coins(100001) == 70);
		// the boosted profile (68) when the new profile has come first, else home
		await(() -> top() instanceof ProfileWindow || top() instanceof RecommendPage);

		// Bruno opens her profile while the boost runs: her profile counts him, and the rewards entry
		// now shows the boosted profile
		server.viewProfile(100002, 100001);
		// Her profile's count reaches 1 for Bruno's single view.
		await(() -> ProfileManager.getInstance().getProfile().getCoinValue() == 1);
		openMenu(app.get(), R.id.ir);
		// its link opens the list of who viewed it
		clickLink(awaitTop(ProfileWindow.class).getPageData().view);
		JobDriver.awaitText(awaitTop(BlackListWindow.class).getPageData().view, "Bruno");
	}

	@Test
	public void boostTheBalanceCannotPayForOpensTheCoinsStore() throws Exception {
		signIn("clara@example.com", "clara1234");
		openMenu(app.get(), R.id.ir);
		click(JobDriver.awaitText(awaitTop(ProfileListWindow.class).getPageData().view, "Boost once"));
		// Clara's balance cannot pay, so the coins store opens instead of a purchase.
		awaitTop(VipWindow.class);
		// Still 0: the refused boost took nothing.
		assertEquals(0, StubServer.startIfNotRunning().coins(100003));
	}
}
