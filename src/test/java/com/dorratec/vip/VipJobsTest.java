/*
 * Drives the VIP page, the coins store, the VIP features page and the plans page of a signed-in
 * app under Robolectric, with a stub server that keeps what each numbered account sent. Each test
 * signs a member in and opens a page through openMenu, which starts the shared stub server before
 * the menu opens. It then clicks and waits on the main looper until a page, a text or a dialog
 * appears. The assertions read the top page, the profile manager's flags and the number of records
 * the server holds for an account.
 */
package com.dorratec.vip;

import static com.dorratec.vip.JobDriver.all;
import static com.dorratec.vip.JobDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorratec.R;
import com.dorratec.info.InfoPage;
import com.dorratec.profile.AccountLevelItem;
import com.dorratec.profile.ProfileEditInfoItem;
import com.dorratec.profile.ProfileManager;
import com.dorratec.profile.ProfileWindow;
import com.dorratec.server.StubServer;
import com.dorratec.setting.SignedInApp;
import com.dorratec.settings.SettingsWindow;
import com.dorratec.settings.VipProductItem;
import com.dorratec.settings.VipWindow;
import com.dorratec.ui.widget.CyclePageChangeListener;
import com.dorratec.ui.widget.CycleViewPager;
import com.libs.billing.iab.IabHelper;
import com.lorlerex.app.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * VIP (page 20) from the menu through the billing stand-in, against the stub server: the store answers
 * unpaid, so the page shows its not-purchased path; a purchase only a test sets is uploaded, and VIP is
 * what the server's own record says. The coins store (58) and the plans page (67) the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest extends SignedInApp {

	/**
	 * Set only by openMenu, so a test must open a menu before it reads the server's records; until
	 * then it is null.
	 */
	private StubServer server;

	private void openMenu(int entry) throws Exception {
		server = StubServer.startIfNotRunning();
		JobDriver.openMenu(app.get(), entry);
	}

	/** The menu's VIP entry, open for a member who is not VIP yet. */
	private VipPage openVipPage() throws Exception {
		openMenu(R.id.j1);
		VipPage page = (VipPage) awaitTop(VipPage.class);
		// The method returns only once this text is on screen, so later clicks act on a page that
		// has loaded rather than one still loading.
		JobDriver.awaitText(page.getPageData().view, "VIP for a month: n/a");
		return page;
	}

	@Test
	public void vipPageListsTheGoodsAndAnUnpaidPurchaseAsksWhy() throws Exception {
		signIn("bruno@example.com", "bruno1234");
		VipPage page = openVipPage();
		// the introduction turns one page on every 8 s, on past its last page
		CycleViewPager intro = (CycleViewPager) page.getPageData().view.findViewById(R.id.k2);
		final List<Integer> turned = new ArrayList<Integer>();
		// Calling super keeps the pager's own cycling handling, and the override also records each
		// selected position.
		intro.setOnPageChangeListener(new CyclePageChangeListener(intro) {
			@Override
			public void onPageSelected(int position) {
				turned.add(position);
				super.onPageSelected(position);
			}
		});
		// Eight idles of 8 seconds each, at one turn per 8 s, should give exactly eight
		// selections.
		for (int i = 0; i < 8; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(8, TimeUnit.SECONDS);
		}
		assertEquals(8, turned.size());
		// Each position must be the previous one plus one, for example 3 after 2, so a jump back
		// to 0 at the last page would fail here.
		for (int i = 1; i < turned.size(); i++) {
			assertEquals(turned.get(i - 1) + 1, (int) turned.get(i));
		}
		click(page.getPageData().view.findViewById(R.id.k5));
		awaitDialog(ResourceUtils.getString(R.string.md));
		// The page stays on top and the profile never becomes ready, so the unpaid click changed
		// nothing locally.
		assertTrue(top() == page);
		assertFalse(ProfileManager.getInstance().isProfileReady());
		// the order was asked for, nothing was uploaded
		assertEquals(1, server.storeRecords(100002).size());
	}

	@Test
	public void purchaseSetByATestIsUploadedAndTheServersRecordMakesTheMemberVip() throws Exception {
		signIn("david@example.com", "david1234");
		VipPage page = openVipPage();
		// The purchase is set before the click so that the purchase flow finds it.
		IabHelper.setTestPurchase("GPA.0001");
		// the server's record, which a store's verification would set
		server.grantVip(100004);
		click(page.getPageData().view.findViewById(R.id.k5));
		// Both conditions are awaited together because leaving the page and the profile becoming
		// ready may happen in either order.
		await(() -> !(top() instanceof VipPage) && ProfileManager.getInstance().isProfileReady());
		// Two records are expected: the order, then the upload, whose second entry carries the
		// token set above.
		assertEquals(2, server.storeRecords(100004).size());
		assertTrue(server.storeRecords(100004).get(1).contains("GPA.0001"));
		// the menu's VIP entry stays closed to a VIP
		openMenu(R.id.j1);
		// Nothing is awaited here, so this idle gives the menu time to open a page before the
		// check.
		idle(800);
		assertFalse(top() instanceof VipPage);
	}

	@Test
	public void purchaseTheServersRecordDoesNotMakeVipOffersARetryAndKeepsVipClosed() throws Exception {
		signIn("ines@example.com", "ines1234");
		VipPage page = openVipPage();
		// With no grantVip, the upload still reaches the server, but dialog mb is shown and the
		// member stays non-VIP on the same page.
		IabHelper.setTestPurchase("GPA.0002");
		click(page.getPageData().view.findViewById(R.id.k5));
		awaitDialog(ResourceUtils.getString(R.string.mb));
		assertEquals(2, server.storeRecords(100009).size());
		assertFalse(ProfileManager.getInstance().isProfileReady());
		assertTrue(top() == page);
	}

	@Test
	public void coinsStoreListsThePacksAndAnUnpaidPackAddsNoCoins() throws Exception {
		signIn("elena@example.com", "elena1234");
		openMenu(R.id.iq);
		click(awaitTop(ProfileWindow.class).getPageData().view.findViewById(R.id.dl));
		VipWindow store = (VipWindow) awaitTop(VipWindow.class);
		JobDriver.awaitText(store.getPageData().view, "500 coins");
		View pack = JobDriver.awaitText(store.getPageData().view, "100 coins");
		// Walking up from the matched text to its VipProductItem keeps the button search inside
		// that one pack.
		while (!(pack instanceof VipProductItem)) {
			pack = (View) pack.getParent();
		}
		// the pack's buy button
		for (View button : all(pack, View.class)) {
			// The first view with a click listener inside the pack is the one clicked.
			if (button.hasOnClickListeners()) {
				click(button);
				break;
			}
		}
		// Waits for the single order record, then idles so that any coin update has time to land
		// before the balance check.
		await(() -> server.storeRecords(100005).size() == 1);
		idle(800);
		assertEquals(10, server.coins(100005));
	}

	@Test
	public void vipFeaturesPageFromTheCoinsStoreListsTheServersFeaturesAndOpensTheirPages() throws Exception {
		// the entry shows to a VIP alone
		StubServer.startIfNotRunning().grantVip(100012);
		// VIP is granted before sign-in, so the profile loaded at sign-in is already VIP.
		signIn("mateo@example.com", "mateo1234");
		openMenu(R.id.iq);
		click(awaitTop(ProfileWindow.class).getPageData().view.findViewById(R.id.dl));
		VipWindow store = (VipWindow) awaitTop(VipWindow.class);
		// This relies on item order: the second ProfileEditInfoItem in the store is the one
		// clicked.
		click(all(store.getPageData().view, ProfileEditInfoItem.class).get(1));
		SettingsWindow features = (SettingsWindow) awaitTop(SettingsWindow.class);
		JobDriver.awaitText(features.getPageData().view, "invisibly");
		click(JobDriver.awaitText(features.getPageData().view, "age"));
		awaitTop(InfoPage.class);
	}

	@Test
	public void planPageFromTheOwnProfileOffersRosesAndVipAndAnUnpaidPlanChangesNothing() throws Exception {
		signIn("grace@example.com", "grace1234");
		openMenu(R.id.iq);
		// This clicks the third child of the first AccountLevelItem on the own profile.
		click(((ViewGroup) all(awaitTop(ProfileWindow.class).getPageData().view, AccountLevelItem.class).get(0)).getChildAt(2));
		VipPageWindow plans = (VipPageWindow) awaitTop(VipPageWindow.class);
		JobDriver.awaitText(plans.getPageData().view, ResourceUtils.getFormattedString(R.string.qk, "n/a"));
		click(JobDriver.awaitText(plans.getPageData().view, ResourceUtils.getFormattedString(R.string.qj, "n/a")));
		await(() -> server.storeRecords(100007).size() == 1);
		idle(800);
		// After the one order record and the idle, the profile flag is still unset and the plans
		// page is still on top.
		assertFalse(ProfileManager.getInstance().hasProfileFlag());
		assertTrue(top() == plans);
	}
}
