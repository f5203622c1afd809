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

import com.dorratec.R;
import com.dorratec.profile.ProfileManager;
import com.dorratec.server.StubServer;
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
