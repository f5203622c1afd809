/*
 * Tests the recommendation store on a newly opened database per test. saveSyncRecommendItems
 * stores synced cards and also edits the list it is given, dropping the entries it did not keep as
 * new cards; status changes move cards between the pending and active lists, and cards made
 * locally are ordered after the last synced one.
 */
package com.dorratec.db.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorratec.db.Databases;
import com.dorratec.db.generated.EventRecord;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.SessionInfo3;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recommendation store: synced cards, their order, status changes and the pending queue. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDaoHelperTest {

    private RecommendDaoHelper recommends;

    @Before
    public void open() {
        Databases.openForNewUser();
        recommends = RecommendDaoHelper.getInstance();
    }

    private static SessionInfo3 card(int uin, int sort, int retries) {
        // The card's user number, order value, retry count, time in seconds, title and picture URL
        // each go into their own field.
        return new SessionInfo3().setHeader(new Account().setRank(uin)).setPriority(sort).setRetries(retries)
                .setTimeout(1000).setBody(new Notice3().setTitle("user" + uin).setBody("http://a/" + uin));
    }

    @Test
    public void syncStoresNewCardsSkipsTheUserAndRemovesWithdrawnOnes() {
        int me = LoginManager.getInstance().getUin();
        ArrayList<SessionInfo3> first = new ArrayList<SessionInfo3>(Arrays.asList(card(301, 1, 0), card(302, 2, 0),
                card(me, 3, 0)));
        assertTrue(recommends.saveSyncRecommendItems(first));
        // The user's own card is left out and removed from the given list, which drops from 3 to
        // 2.
        assertEquals(2, first.size());
        EventRecord stored = recommends.findByUin("301");
        assertEquals("user301", stored.getLabel());
        assertEquals("http://a/301", stored.getPayload().getBody());
        assertEquals(301, stored.getDetail().getRank());
        // The stored time is in milliseconds: 1000 seconds × 1000 = 1000000.
        assertEquals(1000000L, stored.getCreatedAt().getTime());
        assertNull(recommends.findByUin(String.valueOf(me)));

        recommends.updateStatusByUin("301", 2);
        ArrayList<SessionInfo3> second = new ArrayList<SessionInfo3>(Arrays.asList(card(301, 9, 0), card(302, 2, 3)));
        // 301 is already stored, so its synced order 9 is not taken; 302, sent back with 3
        // retries, is removed, and both leave the given list.
        assertTrue(recommends.saveSyncRecommendItems(second));
        assertTrue(second.isEmpty());
        assertEquals(2, recommends.findByUin("301").getPriority().intValue());
        assertNull(recommends.findByUin("302"));
        // An empty list saves nothing and returns false.
        assertFalse(recommends.saveSyncRecommendItems(new ArrayList<SessionInfo3>()));
    }

    @Test
    public void pendingCardsAreListedByOrderAndNewOnesGoAfterTheLast() {
        recommends.saveSyncRecommendItems(new ArrayList<SessionInfo3>(Arrays.asList(card(311, 4, 0), card(312, 7, 0),
                card(313, 5, 0))));
        EventRecord created = recommends.createRecommend(new Account().setRank(314), null, 2000L);
        // A card made locally gets the order after the highest stored one: 7 + 1 = 8.
        assertEquals(8, created.getKind().intValue());

        assertEquals(4, recommends.countPending());
        // Pending cards are listed from the highest order down, so 314 (8) and 312 (7) fill a page
        // of two.
        assertEquals(Arrays.asList("314", "312"), Arrays.asList(recommends.listByStatus(0, 2).get(0).getCode(),
                recommends.listByStatus(0, 2).get(1).getCode()));

        recommends.updateStatus(recommends.findByUin("312"), 1);
        // Status 1 takes 312 from the pending count into the active list.
        assertEquals(3, recommends.countPending());
        assertEquals("312", recommends.listActiveRecommends().get(0).getCode());
        recommends.deletePending();
        assertEquals(0, recommends.countPending());
        // Only pending cards are deleted; the active card 312 stays.
        assertEquals(1, recommends.listActiveRecommends().size());
    }
}
