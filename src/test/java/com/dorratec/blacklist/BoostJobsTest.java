package com.dorratec.blacklist;

import static com.dorratec.vip.JobDriver.await;
import static com.dorratec.vip.JobDriver.awaitText;
import static com.dorratec.vip.JobDriver.awaitTopPage;
import static com.dorratec.vip.JobDriver.clickLink;
import static com.dorratec.vip.JobDriver.tap;
import static com.dorratec.vip.JobDriver.top;
import static org.junit.Assert.assertEquals;

import com.dorratec.R;
import com.dorratec.profile.ProfileManager;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.server.StubServer;
import com.dorratec.settings.VipWindow;
import com.dorratec.vip.JobDriver;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Boosts paid in coins from the menu's rewards entry (pages 59 list, 68 boosted profile, 71 who viewed
 * it) against the stub server: bought when the balance the server keeps pays for it, the coins store
 * (58) instead when it does not.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostJobsTest {

	private static StubServer server;
	private final JobDriver driver = new JobDriver();

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.startIfNotRunning();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@After
	public void closeApp() {
		driver.close();
	}

	@Test
	public void boostPaidInCoinsListsWhoViewedTheBoostedProfile() throws Exception {
		driver.signIn("anna@example.com", "anna1234");
		driver.openMenu(R.id.ir);
		awaitTopPage(ProfileListWindow.class);
		tap(awaitText(top().getPageData().view, "Boost once"));
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.coins(100001) == 70;
			}
		});
		awaitTopPage(RecommendPage.class);

		// Bruno opens her profile while the boost runs: her profile counts him, and the rewards entry
		// now shows the boosted profile
		server.viewProfile(100002, 100001);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ProfileManager.getInstance().getProfile().getCoinValue() == 1;
			}
		});
		driver.openMenu(R.id.ir);
		ProfileWindow boosted = (ProfileWindow) awaitTopPage(ProfileWindow.class);
		// its link opens the list of who viewed it
		clickLink(boosted.getPageData().view);
		BlackListWindow viewers = (BlackListWindow) awaitTopPage(BlackListWindow.class);
		awaitText(viewers.getPageData().view, "Bruno");
	}

	@Test
	public void boostTheBalanceCannotPayForOpensTheCoinsStore() throws Exception {
		driver.signIn("clara@example.com", "clara1234");
		driver.openMenu(R.id.ir);
		awaitTopPage(ProfileListWindow.class);
		tap(awaitText(top().getPageData().view, "Boost once"));
		awaitTopPage(VipWindow.class);
		assertEquals(0, server.coins(100003));
	}
}
