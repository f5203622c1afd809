/*
 * Tests the chat store through the ChatDaoHelper singleton: each test first signs in a new user
 * number with Databases.openForNewUser, so the helper works on a newly opened database for that
 * user. Chats are created with getOrCreateGroup from a chat number, a time and a kind, where kind
 * 1 is temporary and kind 2 is not. Text messages are saved against a chat record and read back by
 * its number as a string.
 */
package com.dorratec.db.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorratec.db.Databases;
import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.db.generated.ReadingStateRecord;
import com.lorlerex.network.proto.Attachment;
import com.lorlerex.network.proto.ContainerMessage;
import com.lorlerex.network.proto.Status;
import com.lorlerex.util.CodecUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat store: chats and their messages, paging, send states, the chat list and the sync. */
@RunWith(RobolectricTestRunner.class)
public class ChatDaoHelperTest {

    private ChatDaoHelper chats;

    @Before
    public void open() {
        // Runs before getInstance, so the helper is fetched only after the session change has
        // reopened the database.
        Databases.openForNewUser();
        // the sync's notifications load the sender's picture
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
        chats = ChatDaoHelper.getInstance();
    }

    private static String text(ChatMessageEntity message) {
        // A message keeps its text as a serialized payload, so reading it means decrypting and
        // then deserializing back to the String that saveTextConversation stored.
        return (String) CodecUtils.deserialize(message.getDecryptedPayload());
    }

    @Test
    public void sentMessagesAreFiledUnderTheChatAndPagedNewestFirst() {
        // The second argument becomes the chat's update time (the temporary-chat test reads back
        // 30 from the chat created with 30L), and 2 makes it a normal chat rather than a temporary
        // one.
        ReadingStateRecord chat = chats.getOrCreateGroup(2001, 5L, 2, true);
        for (int i = 0; i < 25; i++) {
            chats.saveTextConversation(chat, "m" + i, 1);
        }
        // A message in another chat, to show that counts and pages are kept per chat.
        chats.saveTextConversation(chats.getOrCreateGroup(2002, 5L, 2, true), "other chat", 1);

        assertEquals(25, chats.countConversations("2001"));
        List<ChatMessageEntity> page = chats.getRecentConversations("2001", 20);
        assertEquals(20, page.size());
        // Pages run newest first: with 25 messages m0 to m24, the first page of 20 holds m24 down
        // to m5.
        assertEquals("m24", text(page.get(0)));
        // A newly saved message has type 0; the send-state test shows 1 after the server accepts
        // it and 2 after a failure.
        assertEquals(0, page.get(0).getMsgType().intValue());
        // Paging before m5, the last item of the first page, leaves m4 down to m0: 5 messages,
        // again newest first.
        List<ChatMessageEntity> older = chats.getConversationsBefore("2001", page.get(19).getLocalId(), 20);
        assertEquals(5, older.size());
        assertEquals("m4", text(older.get(0)));
        // Counting from m5 gives 20 (m5 to m24), so the given message is included.
        assertEquals(20, chats.getConversationsSince("2001", page.get(19).getLocalId()).size());
        assertEquals("m24", text(chats.getLatestConversation("2001")));
        // The chat record's avatar field carries the text of the last message as its preview.
        assertEquals("m24", chats.getGroupByChatId("2001").getAvatar());
    }

    @Test
    public void sendStatesFollowTheServerAndUnsentMessagesFailOnRestart() {
        ReadingStateRecord chat = chats.getOrCreateGroup(2003, 5L, 2, true);
        ChatMessageEntity sent = chats.saveTextConversation(chat, "hello", 1);
        ChatMessageEntity pending = chats.saveTextConversation(chat, "bye", 1);

        // Marking the message accepted also stores 777 as its group id, which the assertions below
        // read back.
        assertTrue(chats.updateConversationType(chats.getConversationByMessageId(sent.getLocalId()), 1, 777L));
        // Every message still at type 0 is moved to type 2, which is how unsent messages end up
        // failed when the app restarts.
        chats.updateConversationsByType(0, 2);

        // This list runs oldest first, so "hello" is at index 0 and "bye" at index 1.
        List<ChatMessageEntity> all = chats.getConversations("2003");
        assertEquals(1, all.get(0).getMsgType().intValue());
        assertEquals(777L, all.get(0).getGroupId().longValue());
        assertEquals(2, all.get(1).getMsgType().intValue());
        assertEquals(pending.getGroupId(), all.get(1).getGroupId());
        // A null message is not updated and returns false rather than throwing.
        assertFalse(chats.updateConversationType(null, 1, 0L));
    }

    @Test
    public void temporaryChatsAreListedApartUnderOneEntry() {
        chats.getOrCreateGroup(2004, 10L, 2, true);
        ReadingStateRecord temp = chats.getOrCreateGroup(2005, 30L, 1, true);
        chats.getOrCreateGroup(2006, 20L, 1, true);
        chats.ensureDefaultGroup();
        // Called twice, yet only one combined entry for temporary chats appears.
        chats.ensureDefaultGroup();

        List<ReadingStateRecord> visible = chats.getVisibleGroups();
        assertEquals(2, visible.size());
        // The combined entry is named after Integer.MAX_VALUE, has status 6 and takes its time
        // from the newest temporary chat (30, not 20).
        assertEquals(String.valueOf(Integer.MAX_VALUE), visible.get(0).getName());
        assertEquals(6, visible.get(0).getStatus().intValue());
        assertEquals(30L, visible.get(0).getUpdatedAt().longValue());
        assertEquals("2004", visible.get(1).getName());
        List<ReadingStateRecord> temporary = chats.getUnreadGroups();
        // Temporary chats are listed apart, newest first: 2005 (30) before 2006 (20).
        assertEquals(Arrays.asList("2005", "2006"), Arrays.asList(temporary.get(0).getName(), temporary.get(1).getName()));

        assertTrue(temp.isDone());
        // The returned record already holds the incremented counter 1.
        assertEquals(1, chats.incrementGroupCounter("2005").getCounter(1));
        assertFalse(chats.getGroupByChatId("2005").isCountersCleared());
    }

    @Test
    public void syncedMessagesOpenTheSendersChatAsUnreadUntilRead() throws Exception {
        ContainerMessage first = new ContainerMessage();
        first.setFirst(new Attachment().setId(2007).setTimestamp(100L).setPriority(1));
        first.setSecond(new Status().setType(com.libs.b.a.a.a("hi there")));
        ContainerMessage second = new ContainerMessage();
        second.setFirst(new Attachment().setId(2007).setTimestamp(200L).setPriority(1));
        second.setSecond(new Status().setType(com.libs.b.a.a.a("again")));

        // Both messages come from chat 2007, at times 100 and 200, and saving the batch reports
        // success.
        assertTrue(chats.saveSyncMessageList(Arrays.asList(first, second)));
        ReadingStateRecord chat = chats.getGroupByChatId("2007");
        // The rank field holds the unread count, 2 for the two synced messages.
        assertEquals(2, chat.getRank().intValue());
        assertEquals(200L, chat.getUpdatedAt().longValue());
        // The preview and update time follow the later message (200, "again"), while the stored
        // messages stay oldest first.
        assertEquals("again", chat.getAvatar());
        assertEquals("hi there", text(chats.getConversations("2007").get(0)));
        assertEquals(2, chats.getUnreadTotal());

        chats.markGroupRead(chat);
        // Marking the chat read sets the unread count back to 0, and the total across chats drops
        // with it.
        assertEquals(0, chats.getGroupByChatId("2007").getRank().intValue());
        assertEquals(0, chats.getUnreadTotal());
    }

    @Test
    public void deletingTheLastMessageShowsThePreviousOneAndDeletingTheChatDropsItsMessages() {
        ReadingStateRecord chat = chats.getOrCreateGroup(2008, 5L, 2, true);
        ChatMessageEntity before = chats.saveTextConversation(chat, "first", 1);
        ChatMessageEntity last = chats.saveTextConversation(chat, "second", 1);

        // Deleting the last message makes the one before it the chat's preview.
        chats.onConversationDeleted(chat, before, last, null);
        assertEquals("first", chats.getGroupByChatId("2008").getAvatar());
        assertEquals(1, chats.countConversations("2008"));

        chats.deleteGroupById("2008");
        assertNull(chats.getGroupByChatId("2008"));
        assertEquals(0, chats.countConversations("2008"));
        // A deleted chat can be created again under the same number.
        assertNotNull(chats.getOrCreateGroup(2008, 5L, 2, true));
    }
}
