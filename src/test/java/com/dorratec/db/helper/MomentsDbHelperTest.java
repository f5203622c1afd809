/*
 * Tests the moments store on a newly opened database per test. Moments are saved per list tab,
 * either starting the tab over or appending, and one moment can sit in several tabs with its own
 * place in each. The user's own posts, comments and likes are kept as local records until the
 * server's copy replaces them, and the server sync counts only comments and likes not seen before
 * as unread.
 */
package com.dorratec.db.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorratec.chat2.TaskState;
import com.dorratec.db.Databases;
import com.dorratec.db.generated.ConversationRecord;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Envelope;
import com.lorlerex.network.proto.ItemList3;
import com.lorlerex.network.proto.Message2;
import com.lorlerex.network.proto.Profile2;
import com.lorlerex.network.proto.Record;
import com.lorlerex.network.proto.SyncRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The moments store: list tabs, the user's own posts, comments and likes, and the server sync. */
@RunWith(RobolectricTestRunner.class)
public class MomentsDbHelperTest {

    private MomentsDbHelper moments;

    @Before
    public void open() {
        Databases.openForNewUser();
        moments = MomentsDbHelper.getInstance();
    }

    private static Message2 moment(String id, int author) {
        // The id goes into the text field and is read back as the record's uid; one entry carries
        // the picture name id.jpg.
        return new Message2().setText(id).setHeader(new Account().setRank(author)).setDescription("about " + id)
                .addEntries(new Record().setName(id + ".jpg"));
    }

    private static List<String> ids(List<ConversationRecord> records) {
        List<String> ids = new ArrayList<String>();
        for (ConversationRecord record : records) {
            ids.add(record.getUid());
        }
        return ids;
    }

    @Test
    public void listPagesKeepTheirOrderPerTabAndAReloadStartsTheTabOver() {
        moments.saveMomentsList(Arrays.asList(moment("a", 1), moment("b", 2)), 1, true);
        // false appends c after a and b instead of starting tab 1 over.
        moments.saveMomentsList(Arrays.asList(moment("c", 3)), 1, false);
        // Tab 2 holds c and a in its own order, independent of tab 1.
        moments.saveMomentsList(Arrays.asList(moment("c", 3), moment("a", 1)), 2, true);

        assertEquals(Arrays.asList("a", "b", "c"), ids(moments.getMomentsByType(1)));
        assertEquals(Arrays.asList("c", "a"), ids(moments.getMomentsByType(2)));
        assertEquals("about c", moments.findMomentsById("c").getDetail().getDescription());

        // Starting tab 1 over drops a, b and c from tab 1 only; tab 2 still lists c and a.
        moments.saveMomentsList(Arrays.asList(moment("d", 4)), 1, true);
        assertEquals(Arrays.asList("d"), ids(moments.getMomentsByType(1)));
        assertEquals(Arrays.asList("c", "a"), ids(moments.getMomentsByType(2)));

        moments.updateMomentsStatus("c", 3);
        // Status 3 takes c out of the tab list.
        assertEquals(Arrays.asList("a"), ids(moments.getMomentsByType(2)));
        // Removes every moment by author 1, so a can no longer be found.
        moments.deleteMomentsByUser("1");
        assertNull(moments.findMomentsById("a"));
    }

    @Test
    public void anOwnPostGoesFirstAndCountsAsFailedWhenTheAppStopsWhileSending() {
        moments.saveMomentsList(Arrays.asList(moment("a", 1)), 1, true);
        TaskState task = new TaskState();
        task.messageId = "mine";
        task.title = "my text";
        task.remoteUrl = "/sdcard/p.jpg";
        ConversationRecord record = moments.addLocalMoment(task, null);

        // A local post starts at state 1 and keeps the local picture path as its primary name.
        assertEquals(1, record.getState().intValue());
        assertEquals("/sdcard/p.jpg", record.getPrimaryName());
        // The user's own post is listed before the moments already in tab 1.
        assertEquals(Arrays.asList("mine", "a"), ids(moments.getMomentsByType(1)));
        // With no failed post the result is null, not an empty list.
        assertNull(moments.getFailedMoments());

        // Any post still sending, as after an app stop, is moved to the failed list.
        moments.resetSendingMoments();
        assertEquals(Arrays.asList("mine"), ids(moments.getFailedMoments()));

        moments.updateMomentsDetail(moments.findMomentsById("mine"), moment("mine", 5).setDescription("posted"));
        // Storing the server's copy sets the state back to 0 and replaces the detail.
        assertEquals(0, moments.findMomentsById("mine").getState().intValue());
        assertEquals("posted", moments.findMomentsById("mine").getDetail().getDescription());
    }

    @Test
    public void ownCommentsAndLikesWaitUntilTheServerHasThem() {
        moments.saveMomentsList(Arrays.asList(moment("a", 1)), 1, true);
        moments.addCommentToMoment(new Profile2().setName("c1").setTimestamp(50L), "a");
        moments.addLikeToMoment(new SyncRequest().setName("l1"), "a");

        // The user's own comment waits as a notice whose label is the moment id; the like does the
        // same with the id as its tag.
        assertEquals("c1", moments.getCommentNotices().get(0).getOwner().getName());
        assertEquals("a", moments.getCommentNotices().get(0).getLabel());
        assertEquals("a", moments.getLikeNotices().get(0).getTag());
        // The comment is also added to the moment's detail at once.
        assertEquals(1, moments.findMomentsById("a").getDetail().getRecordsCount());

        moments.updateMomentsTitle("a", "c1");
        moments.updateMomentsTag("a", "l1");
        // Once updateMomentsTitle and updateMomentsTag record the server's copies, no notice is
        // left waiting.
        assertEquals(0, moments.getCommentNotices().size());
        assertEquals(0, moments.getLikeNotices().size());
    }

    @Test
    public void serverSyncCountsOnlyNewCommentsAndLikesAsUnread() {
        moments.saveMomentsList(Arrays.asList(moment("a", 1)), 1, true);
        // the member's own comment, already stored, is not news to her
        int me = LoginManager.getInstance().getUin();
        // Same name, author and time as the copy in the sync below, so the sync finds it already
        // stored.
        moments.addCommentToMoment(new Profile2().setName("own").setCode(me).setTimestamp(10L), "a");

        ItemList3 sync = new ItemList3();
        sync.addItem(moment("a", 1).addRecords(new Profile2().setName("own").setCode(me).setTimestamp(10L))
                .addRecords(new Profile2().setName("c2").setTimestamp(40L))
                .addAttachments(new SyncRequest().setName("l2").setTimestamp(30L)));
        moments.syncMomentsFromServer(sync);
        // Synced twice to show that comments and likes already stored are not counted again.
        moments.syncMomentsFromServer(sync);

        // Only c2 counts: the user's own comment was already stored, and the second sync adds
        // nothing.
        assertEquals(1, moments.getUnreadCommentCount());
        assertEquals(1, moments.getUnreadLikeCount());
        assertEquals(2, moments.getUnreadTotal());
        // The highest sort key is the newest time in the sync, 40 from c2.
        assertEquals(40, moments.getMaxSortKey());
        List<Envelope> notices = moments.getMomentMessages();
        assertEquals(2, notices.size());
        // The newest notice comes first: the comment c2 at 40, with code 1 and the moment's
        // picture a.jpg, before the like at 30.
        assertEquals(1, notices.get(0).getCode());
        assertEquals("c2", notices.get(0).getConfig().getName());
        assertEquals("a.jpg", notices.get(0).getMetadata().getName());
        assertEquals("a", notices.get(1).getName());

        moments.clearUnreadCounts();
        assertEquals(0, moments.getUnreadTotal());
    }
}
