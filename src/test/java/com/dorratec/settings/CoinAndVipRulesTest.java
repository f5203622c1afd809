/*
 * Checks the balance and flag answers of ProfileManager on a profile saved locally, without a
 * server. The setup opens a new-user database, starts a session for the current uin, saves a
 * profile with levelValue "50" and keeps the manager's profile in me. The tests then change the
 * pending count of DataSyncManager or the fields of me, and read the answers.
 */
package com.dorratec.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorratec.db.Databases;
import com.dorratec.main.AppContext;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfileManager;
import com.dorratec.user.UserPreferences;
import com.lorlerex.locate.user.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The coin balance the client spends from, and the VIP and roses-plan checks, from the server's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class CoinAndVipRulesTest {

	private Profile me;

	@Before
	public void signIn() {
		Databases.openForNewUser();
		UserPreferences.getInstance().onSessionChanged(LoginManager.getInstance().getUin(), null);
		me = new Profile(false);
		me.levelValue = "50";
		ProfileManager.getInstance().saveProfile(me, false);
		// The assertions below change fields of me and expect the manager's checks to see them
		// without another save.
		me = ProfileManager.getInstance().getProfile();
	}

	@Test
	public void purchasesTheServerHasNotAnsweredCountAgainstTheBalanceUntilTheSessionEnds() {
		assertEquals(50, ProfileManager.getInstance().getTimeValue(true));
		// A pending count of 30 lowers getTimeValue(true) from 50 to 20, while getTimeValue(false)
		// ignores the count.
		DataSyncManager.getInstance().pendingRequests.addAndGet(30);
		assertEquals(20, ProfileManager.getInstance().getTimeValue(true));
		// the server's balance itself stays what the profile says
		assertEquals(50, ProfileManager.getInstance().getTimeValue(false));
		// Clearing the session resets the count, so the spendable balance returns to 50.
		DataSyncManager.getInstance().onSessionCleared();
		assertEquals(50, ProfileManager.getInstance().getTimeValue(true));
	}

	@Test
	public void vipIsTheServersFlagAndTheRosesPlanItsTermOrVip() {
		assertFalse(ProfileManager.getInstance().isProfileReady());
		assertFalse(ProfileManager.getInstance().hasProfileFlag());
		// A blockedFlag alone makes hasProfileFlag true but leaves isProfileReady false; flags
		// 0x800 with blockedFlag cleared makes both true.
		me.blockedFlag = "1";
		assertFalse(ProfileManager.getInstance().isProfileReady());
		assertTrue(ProfileManager.getInstance().hasProfileFlag());
		me.blockedFlag = null;
		me.flags = 0x800;
		assertTrue(ProfileManager.getInstance().isProfileReady());
		assertTrue(ProfileManager.getInstance().hasProfileFlag());
	}
}
