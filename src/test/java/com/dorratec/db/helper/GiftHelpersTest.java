/*
 * Tests the gift stores on a newly opened database per test: GiftCache for received and sent
 * gifts, GiftGoodsCache for the goods and GiftRankListCache for rank lists. The helper builders
 * pack test values into network protocol objects the way the stores read them, and each test syncs
 * lists and then checks counts, order and replacement.
 */
package com.dorratec.db.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorratec.db.Databases;
import com.dorratec.db.generated.BookRecord;
import com.dorratec.db.generated.ChatSettingEntity;
import com.dorratec.db.generated.SyncRecord;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.CountResponse;
import com.lorlerex.network.proto.EventRecord;
import com.lorlerex.network.proto.Notice2;
import com.lorlerex.network.proto.Query2;
import com.lorlerex.network.proto.Request;
import com.lorlerex.network.proto.SearchRequest;
import com.lorlerex.network.proto.Term;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gift stores: received and sent gifts with their counts, the gift goods and the rank lists. */
@RunWith(RobolectricTestRunner.class)
public class GiftHelpersTest {

    private int me;

    @Before
    public void open() {
        Databases.openForNewUser();
        // The signed-in user number set by openForNewUser, used to tell received gifts from sent
        // ones.
        me = LoginManager.getInstance().getUin();
    }

    private static Request gift(int from, int to, String key, int type, int count, int stamp) {
        SearchRequest info = new SearchRequest().setQuery(key).setPage(type)
                .setSort(com.libs.b.a.a.a(new CountResponse().setCount(count).toByteArray()))
                .setFilter(com.libs.b.a.a.a("http://gift/" + key));
        // Sender, receiver, key, type, count and stamp land in separate fields; the key also makes
        // up the gift's picture URL.
        return new Request().setKind(from).setCount(to).setDetail(info).setSize(stamp).setOwner(new Notice2().setId(from));
    }

    @Test
    public void syncedGiftsAreKeptByKeyCountedAndMarkedRead() {
        GiftCache gifts = GiftCache.getInstance();
        // Two gifts are received by the user (counts 5 and 2) and one is sent by the user to 403.
        List<ChatSettingEntity> saved = gifts.syncGifts(Arrays.asList(gift(401, me, "k1", 3, 5, 1),
                gift(402, me, "k2", 3, 2, 2), gift(me, 403, "k3", 1, 1, 3)), true, false);
        assertEquals(3, saved.size());

        GiftStats stats = gifts.getPendingStats();
        // Only received gifts count: 5 + 2 = 7, without the sent gift's 1.
        assertEquals(7, stats.total);
        assertEquals(5, stats.topCount);
        // The top gift is the one with the largest count, k1 at 5, given by its URL.
        assertEquals("http://gift/k1", stats.topGiftId);
        assertTrue(gifts.hasGift("403"));
        // True for 403, the receiver of the user's gift, and false for 401, who sent one.
        assertFalse(gifts.hasGift("401"));

        gifts.loadPendingGifts();
        // Loading the pending gifts marks them read, so nothing is pending afterwards.
        assertEquals(0, gifts.getPendingStats().total);
        // The same key again replaces the row and keeps it read; status 3 withdraws a gift.
        gifts.syncGifts(Arrays.asList(gift(401, me, "k1", 3, 6, 4), gift(402, me, "k2", 3, 2, 2).setLevel(3)), true, false);
        List<ChatSettingEntity> mine = gifts.loadAllGifts(String.valueOf(me));
        assertEquals(1, mine.size());
        assertFalse(mine.get(0).getEnabled());
        // The replaced k1 row takes the new stamp 4 as its sort order; k2, withdrawn, is gone.
        assertEquals(4, mine.get(0).getSortOrder().intValue());
        assertEquals(1, gifts.loadGifts("403", 5).size());
    }

    private static Query2 goods(String type, String id, String day) {
        // Attribute 1 holds the sales type, 2 the id, 6 a status and 8 the order value.
        return new Query2().addAttr(new Term().setKey(1).setValue(type)).addAttr(new Term().setKey(2).setValue(id))
                .addAttr(new Term().setKey(6).setValue("0")).addAttr(new Term().setKey(8).setValue(day));
    }

    @Test
    public void goodsAreReplacedAsAWholeAndListedBySalesTypeAndOrder() {
        GiftGoodsCache goods = GiftGoodsCache.getInstance();
        goods.saveGoods(Arrays.asList(goods("1", "rose", "2"), goods("2", "ring", "1")));
        goods.saveGoods(Arrays.asList(goods("1", "rose", "3"), goods("1", "bear", "1"), goods("2", "car", "2")));

        List<BookRecord> all = goods.loadAllGoods();
        // The second save replaces the whole list, so ring from the first save is gone and three
        // goods remain.
        assertEquals(3, all.size());
        // Goods are ordered by their order value, so bear (1) comes before car (2) and rose (3).
        assertEquals("bear", all.get(0).getUniqueKey());
        assertEquals(2, goods.loadGoods(1).size());
        assertTrue(goods.loadGoods(1).get(0).isStatusZero());
        // A sales type with no goods gives null, not an empty list.
        assertNull(goods.loadGoods(5));
    }

    private static EventRecord ranked(int rank, int user) {
        return new EventRecord().setSequence(rank).setKind(com.libs.b.a.a.a("user " + user))
                .setHeader(new Notice2().setId(user));
    }

    @Test
    public void rankListsShareTheTableByTypeInRankOrder() {
        GiftRankListCache ranks = GiftRankListCache.getInstance();
        // Type 11 is started over with two users given out of order; the stored list is still read
        // back by rank.
        ranks.saveRankList(Arrays.asList(ranked(2, 502), ranked(1, 501)), 11, true);
        ranks.saveRankList(Arrays.asList(ranked(1, 601)), 12, true);
        // false appends rank 3 to type 11 instead of starting the list over.
        ranks.saveRankList(Arrays.asList(ranked(3, 503)), 11, false);

        List<SyncRecord> list = ranks.loadRankList(11, -1);
        assertEquals(3, list.size());
        assertEquals(501, list.get(0).getParsedPayload().getId());
        assertEquals("user 503", list.get(2).getName());
        // -1 returns every row of the type; a positive limit returns at most that many.
        assertEquals(2, ranks.loadRankList(11, 2).size());

        ranks.saveRankList(Arrays.asList(ranked(1, 504)), 11, true);
        assertEquals(1, ranks.loadRankList(11, -1).size());
        // Starting type 11 over leaves type 12 untouched.
        assertEquals(1, ranks.loadRankList(12, -1).size());
    }
}
