package com.dorratec.vip;

import static com.dorratec.vip.JobDriver.await;
import static com.dorratec.vip.JobDriver.awaitText;
import static com.dorratec.vip.JobDriver.awaitTopPage;
import static com.dorratec.vip.JobDriver.settle;
import static com.dorratec.vip.JobDriver.tap;
import static com.dorratec.vip.JobDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dorratec.R;
import com.dorratec.info.InfoPage;
import com.dorratec.profile.AccountLevelItem;
import com.dorratec.profile.ProfileEditInfoItem;
import com.dorratec.profile.ProfileManager;
import com.dorratec.server.StubServer;
import com.dorratec.settings.SettingsWindow;
import com.dorratec.settings.VipWindow;
import com.libs.billing.iab.IabHelper;
import com.lorlerex.app.ResourceUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * VIP (page 20) from the menu through the billing stand-in, against the stub server: the store answers
 * unpaid, so the page shows its not-purchased path; a purchase only a test sets is uploaded, and VIP is
 * what the server's own record says.
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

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
	public void vipPageListsTheGoodsAndAnUnpaidPurchaseAsksWhy() throws Exception {
		driver.signIn("bruno@example.com", "bruno1234");
		driver.openMenu(R.id.j1);
		VipPage page = (VipPage) awaitTopPage(VipPage.class);
		awaitText(page.getPageData().view, "VIP for a month: n/a");
		tap(page.getPageData().view.findViewById(R.id.k5));
		awaitDialog(ResourceUtils.getString(R.string.md));
		assertTrue(top() == page);
		assertFalse(ProfileManager.getInstance().isProfileReady());
		// the order was asked for, nothing was uploaded
		assertEquals(1, server.storeRecords(100002).size());
	}

	@Test
	public void purchaseSetByATestIsUploadedAndTheServersRecordMakesTheMemberVip() throws Exception {
		driver.signIn("david@example.com", "david1234");
		driver.openMenu(R.id.j1);
		VipPage page = (VipPage) awaitTopPage(VipPage.class);
		awaitText(page.getPageData().view, "VIP for a month: n/a");
		IabHelper.setTestPurchase("GPA.0001");
		// the server's record, which a store's verification would set
		server.grantVip(100004);
		tap(page.getPageData().view.findViewById(R.id.k5));
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !(top() instanceof VipPage) && ProfileManager.getInstance().isProfileReady();
			}
		});
		assertEquals(2, server.storeRecords(100004).size());
		assertTrue(server.storeRecords(100004).get(1).contains("GPA.0001"));
		// the menu's VIP entry stays closed to a VIP
		driver.openMenu(R.id.j1);
		settle();
		assertFalse(top() instanceof VipPage);
	}

	@Test
	public void purchaseTheServersRecordDoesNotMakeVipOffersARetryAndKeepsVipClosed() throws Exception {
		driver.signIn("ines@example.com", "ines1234");
		driver.openMenu(R.id.j1);
		VipPage page = (VipPage) awaitTopPage(VipPage.class);
		awaitText(page.getPageData().view, "VIP for a month: n/a");
		IabHelper.setTestPurchase("GPA.0002");
		tap(page.getPageData().view.findViewById(R.id.k5));
		awaitDialog(ResourceUtils.getString(R.string.mb));
		assertEquals(2, server.storeRecords(100009).size());
		assertFalse(ProfileManager.getInstance().isProfileReady());
		assertTrue(top() == page);
	}

	@Test
	public void vipFeaturesPageFromTheCoinsStoreListsTheServersFeaturesAndOpensTheirPages() throws Exception {
		// the entry shows to a VIP alone
		server.grantVip(100012);
		driver.signIn("mateo@example.com", "mateo1234");
		driver.openMenu(R.id.iq);
		awaitTopPage(com.dorratec.profile.ProfileWindow.class);
		tap(top().getPageData().view.findViewById(R.id.dl));
		VipWindow store = (VipWindow) awaitTopPage(VipWindow.class);
		tap(JobDriver.findAll(store.getPageData().view, ProfileEditInfoItem.class).get(1));
		SettingsWindow features = (SettingsWindow) awaitTopPage(SettingsWindow.class);
		awaitText(features.getPageData().view, "invisibly");
		tap(awaitText(features.getPageData().view, "age"));
		awaitTopPage(InfoPage.class);
	}

	@Test
	public void planPageFromTheOwnProfileOffersRosesAndVipAndAnUnpaidPlanChangesNothing() throws Exception {
		driver.signIn("grace@example.com", "grace1234");
		driver.openMenu(R.id.iq);
		awaitTopPage(com.dorratec.profile.ProfileWindow.class);
		tap(((ViewGroup) JobDriver.findAll(top().getPageData().view, AccountLevelItem.class).get(0)).getChildAt(2));
		VipPageWindow plans = (VipPageWindow) awaitTopPage(VipPageWindow.class);
		awaitText(plans.getPageData().view, ResourceUtils.getFormattedString(R.string.qk, "n/a"));
		tap(awaitText(plans.getPageData().view, ResourceUtils.getFormattedString(R.string.qj, "n/a")));
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.storeRecords(100007).size() == 1;
			}
		});
		settle();
		assertFalse(ProfileManager.getInstance().hasProfileFlag());
		assertTrue(top() == plans);
	}

	private static void awaitDialog(final String text) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && dialog.isShowing() && JobDriver.find(dialog.getWindow().getDecorView(), text) != null;
			}
		});
	}
}
