/*
 * Drives CoverActivity cards over the signed-in main activity and the stub server. Some tests make
 * the app start a card for a result, read that intent's "type" extra and then build the card from
 * it with show(); others build the intent directly with the extras a card reads. Each test then
 * checks whether the card finishes and what result intent it sets. The cover field holds only the
 * newest card, so a test that shows another card destroys the current one first, and closeCover
 * tears down whichever is left.
 */
package com.dorratec.cover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorratec.R;
import com.dorratec.feed2.PromoManager;
import com.dorratec.login.LogoutEvent;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.profile.ProfilePage;
import com.dorratec.recommend.RecommendCardViewItem;
import com.dorratec.server.StubServer;
import com.dorratec.setting.SignedInApp;
import com.dorratec.vip.VipPage;
import com.lorlerex.app.ResourceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Cover cards (CoverActivity types 1 to 6) over MainActivity against the stub server: the gift cover
 * after a gift paid in coins, the forced-logout dialog when the server ends the session, the VIP cards,
 * the promotion cards.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverJobsTest extends SignedInApp {

	/**
	 * Replaced by every call to show(), so an earlier card that is not destroyed before the next
	 * show() is never closed by closeCover.
	 */
	private ActivityController<CoverActivity> cover;

	@After
	public void closeCover() {
		// Still null when a test shows no card, as in the test that signs in after a gift was
		// sent.
		if (cover != null) {
			// Goes through pause, stop and destroy in the order Android uses to take down a
			// resumed activity.
			cover.pause().stop().destroy();
		}
	}

	/** Shows the card the app started, as the system would. */
	private CoverActivity show(Intent intent) throws Exception {
		// setup() takes the card through create, start and resume, as when the system starts it,
		// and the returned controller becomes the one closeCover tears down.
		cover = Robolectric.buildActivity(CoverActivity.class, intent).setup();
		idle(1000);
		return cover.get();
	}

	private static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The down and up events share the same point and down time, with the up 50 ms later, so
		// the view gets one short tap at (x, y) in its own coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private Intent started() {
		// Takes the oldest intent the main activity started for a result and removes it from the
		// shadow's queue. A test that expects two cards calls this twice; with no intent queued,
		// reading .intent throws.
		return shadowOf(app.get()).getNextStartedActivityForResult().intent;
	}

	@Test
	public void giftPaidInCoinsFromAProfileReachesTheMemberAndItsCoverCardClosesByItself() throws Exception {
		signIn("hugo@example.com", "hugo1234");
		// The name found is only a label, so the loop climbs to its enclosing recommendation card
		// for the touch to reach the card's own handler; it relies on the name sitting inside such
		// a card.
		View card = find(top().getPageData().view, "Anna");
		while (!(card instanceof RecommendCardViewItem)) {
			card = (View) card.getParent();
		}
		touch(card, 10, 10);
		ProfilePage profile = (ProfilePage) awaitTop(ProfilePage.class);
		profile.getPageData().view.findViewById(1).performClick();
		idle(500);
		// The same 30 is the coin count awaited on the stub server two lines below.
		clickDialog(ResourceUtils.getFormattedString(R.string.rk, 30));
		StubServer server = StubServer.startIfNotRunning();
		await(() -> server.coins(100008) == 30);
		// Exactly one gift, with id 2021, is recorded for account 100001.
		assertEquals(Arrays.asList(2021), server.gifts(100001));
		Intent shown = started();
		// Type 4 is the gift cover; the other tests use 3 for forced logout, 1 and 2 for the VIP
		// cards, 5 for the gift card and 6 for the promotion card.
		assertEquals(4, shown.getIntExtra("type", 0));
		// the sender's card closes by itself
		CoverActivity gift = show(shown);
		idle(1000);
		// No touch was sent, so the card finished on its own within the extra second.
		assertTrue(gift.isFinishing());
		assertEquals(4, shadowOf(gift).getResultIntent().getIntExtra("type", 0));
	}

	@Test
	public void accountTheServerSuspendsGetsTheForcedLogoutCoverWhoseButtonLogsOut() throws Exception {
		signIn("jorge@example.com", "jorge1234");
		// Suspending the account on the stub server is what makes the next request end the
		// session.
		StubServer.startIfNotRunning().suspend(100010);
		// any request now ends the session
		app.get().showMenu();
		app.get().findViewById(R.id.ir).performClick();
		// Peeking leaves the intent queued, so started() below still receives it.
		await(() -> shadowOf(app.get()).peekNextStartedActivityForResult() != null);
		Intent shown = started();
		assertEquals(3, shown.getIntExtra("type", 0));
		show(shown);
		// The forced-logout card puts its message in a dialog rather than in its own layout, so
		// the text is looked up in the newest dialog's decor view.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(find(dialog.getWindow().getDecorView(), string(R.string.bv)));
		clickDialog(string(R.string.bc));
		// Both conditions must hold: the boot manager is back in the LOGIN state and the top page
		// is the logout page.
		await(() -> AppBootManager.getInstance().getState() == AppState.LOGIN && top() instanceof LogoutEvent);
		assertTrue(cover.get().isFinishing());
	}

	@Test
	public void buyVipCardOpensTheVipPageTheSuccessCardReturnsItsShareAndTheGiftCardClosesOnATouchBesideIt() throws Exception {
		signIn("lucia@example.com", "lucia1234");
		// These cards are built directly, so the extras supply the text that the find calls look
		// for.
		CoverActivity buy = show(new Intent(app.get(), CoverActivity.class).putExtra("type", 1)
				.putExtra("vip_buy_from", 3).putExtra("buy_vip_msg", "See who likes you"));
		assertNotNull(find(buy.coverView, "See who likes you"));
		buy.findViewById(R.id.al).performClick();
		awaitTop(VipPage.class);
		// Opening the VIP page is what finishes the buy card, and its result echoes type 1.
		assertTrue(buy.isFinishing());
		assertEquals(1, shadowOf(buy).getResultIntent().getIntExtra("type", 0));
		// Destroyed here because the next show() replaces cover, and closeCover would otherwise
		// never reach this card.
		cover.pause().stop().destroy();

		CoverActivity success = show(new Intent(app.get(), CoverActivity.class).putExtra("type", 2)
				.putExtra("vip_name", "Lucia").putExtra("vip_gender", "F").putExtra("vip_is_show_share", true));
		assertNotNull(find(success.coverView, "Lucia"));
		success.findViewById(R.id.k8).performClick();
		Intent result = shadowOf(success).getResultIntent();
		assertEquals(2, result.getIntExtra("type", 0));
		// Only the share click sets is_click_share; with the extra missing, the default false
		// would fail the assertion.
		assertTrue(result.getBooleanExtra("is_click_share", false));
		cover.pause().stop().destroy();

		CoverActivity gift = show(new Intent(app.get(), CoverActivity.class).putExtra("type", 5)
				.putExtra("gift_card_title", "A rose").putExtra("gift_card_sub_title", "from Bruno").putExtra("gift_card_msg", "Hi"));
		assertNotNull(find(gift.coverView, "from Bruno"));
		// (1, 1) is the top-left corner of the cover view, and that touch alone is enough for the
		// gift card to set its type 5 result.
		touch(gift.coverView, 1, 1);
		idle(1000);
		assertEquals(5, shadowOf(gift).getResultIntent().getIntExtra("type", 0));
	}

	@Test
	public void giftReceivedWhileSignedInIsListedInTheGiftsTabAndItsCardShowsAfterTheFirstVisitsPromotionCard() throws Exception {
		signIn("anna@example.com", "anna1234");
		// The gift reaches Anna while she is signed in; the awaited promotion total of 1 is that
		// single gift.
		StubServer.startIfNotRunning().gift(100008, ANNA, 2021);
		// getNewest() is checked for null first because no promotion may have arrived yet when the
		// poll starts.
		await(() -> PromoManager.getInstance().getNewest() != null && PromoManager.getInstance().getNewest().total == 1);
		openNotices();
		Intent shown = started();
		// The first visit to the notices starts the promotion card, type 6, before any gift card.
		assertEquals(6, shown.getIntExtra("type", 0));
		CoverActivity promotion = show(shown);
		touch(promotion.coverView, 1, 1);
		idle(1000);
		// A touch on the promotion card sets promotion_card_is_click_send_rose in its result.
		assertTrue(shadowOf(promotion).getResultIntent().getBooleanExtra("promotion_card_is_click_send_rose", false));
		BasePage notices = top();
		// Leaving the notices page and waiting for it to go means the second openNotices opens it
		// again rather than finding it already open.
		MainWindowManager.getInstance().getMainWindow().goBack(true);
		awaitGone(notices);

		openNotices();
		shown = started();
		// The second visit starts the gift card, type 4, whose gift_tips extra carries the qp
		// text.
		assertEquals(4, shown.getIntExtra("type", 0));
		assertEquals(string(R.string.qp), shown.getStringExtra("gift_tips"));
		// the receiver's card shows its tip until a touch
		cover.pause().stop().destroy();
		CoverActivity gift = show(shown);
		assertNotNull(find(gift.coverView, string(R.string.qp)));
		touch(gift.coverView, 10, 10);
		idle(1000);
		assertTrue(gift.isFinishing());
		tap(top(), "Gifts");
		// The gift from the earlier test's sender now appears in Anna's Gifts tab.
		await(() -> find(top().getPageData().view, "Hugo") != null);
	}

	@Test
	public void giftSentWhileTheMemberIsSignedOutArrivesAtTheNextSignIn() throws Exception {
		StubServer.startIfNotRunning().gift(100008, ANNA, 2021);
		signIn("anna@example.com", "anna1234");
		// The wait is the same as in the signed-in case: a gift stored while Anna was signed out
		// is counted when she signs in.
		await(() -> PromoManager.getInstance().getNewest() != null && PromoManager.getInstance().getNewest().total == 1);
	}

	private void openNotices() throws Exception {
		app.get().showMenu();
		idle(300);
		app.get().findViewById(R.id.iy).performClick();
		// Peeks rather than consumes, so the caller's started() gets the intent that opening the
		// notices produced.
		await(() -> shadowOf(app.get()).peekNextStartedActivityForResult() != null);
	}
}
