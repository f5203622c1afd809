package com.dorratec.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.helper.RecommendDaoHelper;
import com.dorratec.main.AppContext;
import com.dorratec.user.UserPreferences;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.proto.SessionInfo3;
import com.lorlerex.network.proto.Term;
import com.lorlerex.network.proto.Version;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The day's card quota: rounds a day and cards a round from the server's terms (c_304, c_305), a
 * round dealt only when the last is spent and a round is left, and a new day starting over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class RecommendQuotaTest {

    /**
     * Static, so each test signs in as a uin not used before in this run; the new-day test reads
     * it back as the name of the current member's preferences.
     */
    private static int lastUin = 2000;

    private final RecommendManager quota = RecommendManager.getInstance();

    /** A member signs in: the session change opens their preferences and database, as in the app. */
    @Before
    public void signIn() {
        // Pre-incremented, so the first test signs in as 2001.
        int uin = ++lastUin;
        LoginManager.getInstance().applyLoginResponse(new Account().setRank(uin), new ResponseBody());
        UserPreferences.getInstance().onSessionChanged(uin, null);
        BaseDatabase.getInstance().onSessionChanged(uin, null);
        // Comes after onSessionChanged, so it acts on the new member's preferences.
        UserPreferences.getInstance().refreshMatchDate();
    }

    /** Quota left from earlier today: cards in the current round and rounds in reserve. */
    private void usedToday(int cards, int rounds) {
        UserPreferences.getInstance().saveRestState(cards, rounds);
        // The manager re-reads the saved state here; without it the stored numbers would not reach
        // the getters.
        quota.onSessionRefreshed();
    }

    /**
     * Rounds a day go under key 304 and cards a round under 305. onProfileChanged makes the
     * manager apply them.
     */
    private void terms(String rounds, String cards) {
        UserPreferences.getInstance().saveContactBundle(new Version()
                .addItem(new Term().setKey(304).setValue(rounds)).addItem(new Term().setKey(305).setValue(cards)));
        quota.onProfileChanged();
    }

    @Test
    public void theServerTermsChangeTheDaysQuotaByTheDifference() {
        // an untouched day of 3 rounds of 10 gets 3 more rounds (VIP); the same terms again change nothing
        usedToday(10, 2);
        terms("6", "10");
        assertEquals(10, quota.getRemainingQuota());
        // The 2 rounds in reserve plus 3 more make 5.
        assertEquals(5, quota.getExtraQuota());
        terms("6", "10");
        assertEquals(5, quota.getExtraQuota());

        // rounds of 5: the day's 60 cards become 30, dealt again in rounds of the new size
        terms("6", "5");
        // 30 cards, none used: 5 in the current round plus 5 rounds of 5 in reserve.
        assertEquals(5, quota.getRemainingQuota());
        assertEquals(5, quota.getExtraQuota());
        assertEquals(6, quota.getDailyLimit());
        assertEquals(5, quota.getDefaultQuota());

        // fewer cards a day than are already used up leave nothing for today
        usedToday(3, 1);
        // With rounds of 5, 3 + 1×5 = 8 cards are left of 30, so 22 are used. The new day of 3×5 =
        // 15 is below that.
        terms("3", "5");
        assertEquals(0, quota.getRemainingQuota());
        assertEquals(0, quota.getExtraQuota());
    }

    @Test
    public void aRoundIsDealtOnlyWhenTheLastIsSpentAndARoundIsLeft() {
        usedToday(1, 1);
        // One card is still in the round, so refilling changes nothing.
        quota.refillQuota();
        assertEquals(1, quota.getRemainingQuota());
        assertEquals(1, quota.getExtraQuota());

        quota.consumeQuota();
        assertNull(quota.getCachedList());
        quota.refillQuota();
        // A fresh round of 10, taken from the single round in reserve.
        assertEquals(10, quota.getRemainingQuota());
        assertEquals(0, quota.getExtraQuota());

        usedToday(0, 0);
        // Consuming at zero keeps the count at 0, and refilling with no round left deals nothing.
        quota.consumeQuota();
        quota.refillQuota();
        assertEquals(0, quota.getRemainingQuota());
        assertNull(quota.getCachedList());
    }

    @Test
    public void theStackShowsNoMoreCardsThanTheRoundHasLeft() {
        ArrayList<SessionInfo3> cards = new ArrayList<SessionInfo3>();
        for (int uin = 301; uin <= 305; uin++) {
            cards.add(new SessionInfo3().setHeader(new Account().setRank(uin)).setBody(new Notice3().setTitle("m" + uin)));
        }
        RecommendDaoHelper.getInstance().saveSyncRecommendItems(cards);
        usedToday(3, 0);
        // Five cards are stored but only 3 remain in the round.
        assertEquals(3, quota.getCachedList().size());
    }

    @Test
    public void aNewDayDealsAFreshRoundAndDropsYesterdaysCards() {
        ArrayList<SessionInfo3> cards = new ArrayList<SessionInfo3>();
        cards.add(new SessionInfo3().setHeader(new Account().setRank(301)).setBody(new Notice3().setTitle("m301")));
        RecommendDaoHelper.getInstance().saveSyncRecommendItems(cards);
        usedToday(0, 0);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // The match date is year × 1000 + day of year. On the first day of a year this gives last
        // year's final day, which still differs from today. commit() writes synchronously, so
        // checkQuota sees it.
        com.dorratec.main.AppContext.getInstance().getSharedPreferences(String.valueOf(lastUin), 0).edit()
                .putLong("key_current_match_date", yesterday.get(Calendar.YEAR) * 1000L + yesterday.get(Calendar.DAY_OF_YEAR))
                .commit();

        quota.checkQuota();
        assertEquals(10, quota.getRemainingQuota());
        // Three rounds of 10 a day: one is dealt, two stay in reserve.
        assertEquals(2, quota.getExtraQuota());
        assertEquals(0, RecommendDaoHelper.getInstance().countPending());
    }
}
