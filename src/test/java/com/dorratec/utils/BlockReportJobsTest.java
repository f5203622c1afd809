/*
 * Reports, blocks and unmatches another member from DialogUtil's dialogs in a signed-in app, then
 * checks the stub server's Stored state and the local chat database. Block and unmatch start from
 * openChatWithMatch, which stores a match on the server, syncs contacts and waits for the contact
 * and the new-match dialog, then opens the chat and its menu. choose picks a list-dialog item by
 * its text, and clickDialog confirms the next dialog. The report test opens the action dialog
 * directly, without a chat.
 */
package com.dorratec.utils;

import static com.dorratec.setting.SignedInApp.await;
import static com.dorratec.setting.SignedInApp.awaitTop;
import static com.dorratec.setting.SignedInApp.clickDialog;
import static com.dorratec.setting.SignedInApp.find;
import static com.dorratec.setting.SignedInApp.string;
import static com.dorratec.setting.SignedInApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.dorratec.R;
import com.dorratec.chat.ChatPage;
import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.contact.ContactManager;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.db.helper.ContactHandler;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.profile.ReportPage;
import com.dorratec.recommend.EnvelopDialog;
import com.dorratec.server.Stored;
import com.dorratec.setting.SignedInApp;
import com.lorlerex.network.proto.ItemList8Holder;
import com.lorlerex.network.proto.ReportInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Reporting, blocking and unmatching another member from DialogUtil's dialogs, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BlockReportJobsTest extends SignedInApp {

    /**
     * The other member's id; ANNA comes from SignedInApp.
     */
    static final int BRUNO = 100002;

    @Test
    public void blockFromTheChatEndsTheMatchAndTheBlockedMembersMessagesAreNotDelivered() throws Exception {
        openChatWithMatch();
        choose(string(R.string.by));
        clickDialog(string(R.string.c0));
        // The server must both record the block and drop the other member's side of the match.
        await(() -> Stored.blocked(ANNA).contains(BRUNO) && !Stored.matches(BRUNO).contains(ANNA));
        assertNull(ChatDaoHelper.getInstance().getGroupByChatId(String.valueOf(BRUNO)));

        // Now signs in as the blocked member and writes to the blocker.
        signIn("bruno@example.com", "bruno1234");
        MainWindowManager.getInstance().getMainWindow().pushPage(new ChatPage(
                ChatDaoHelper.getInstance().getOrCreateGroup(ANNA, System.currentTimeMillis(), 1, true), false));
        ChatPage chat = (ChatPage) awaitTop(ChatPage.class);
        EditText input = find(chat.getPageData().view, EditText.class);
        input.setText("Still there?");
        // the conversation view's send button
        tap(chat, string(R.string.bo));
        // Waits until the newest message in that conversation has a nonzero type, meaning the send
        // has an outcome.
        await(() -> {
            List<ChatMessageEntity> sent = ChatDaoHelper.getInstance().getConversations(String.valueOf(ANNA));
            return !sent.isEmpty() && sent.get(0).getMsgType() != 0;
        });
        assertNotEquals(1, ChatDaoHelper.getInstance().getConversations(String.valueOf(ANNA)).get(0).getMsgType().intValue());
        // The server kept no chat for the blocker, so the message went nowhere.
        assertEquals(0, Stored.chats(ANNA));
        // Bruno leaves the chat, so its page stops listening before another test signs in here
        MainWindowManager.getInstance().getMainWindow().goBack(false);
    }

    @Test
    public void unmatchFromTheChatEndsTheMatchOnBothSides() throws Exception {
        openChatWithMatch();
        // The menu item and its confirm button share the same string.
        choose(string(R.string.c1));
        clickDialog(string(R.string.c1));
        await(() -> !Stored.matches(ANNA).contains(BRUNO) && !Stored.matches(BRUNO).contains(ANNA));
        assertNull(ChatDaoHelper.getInstance().getGroupByChatId(String.valueOf(BRUNO)));
    }

    @Test
    public void aReportReachesTheServerWithItsReasonAndDetails() throws Exception {
        signIn("anna@example.com", "anna1234");
        // Null callback: nothing runs after the dialog finishes in this test.
        DialogUtil.showActionDialog(app.get(), MainWindowManager.getInstance().getMainWindow(), BRUNO, "Bruno", "", 3, null).show();
        choose(string(R.string.bm));
        BasePage report = awaitTop(ReportPage.class);
        assertEquals(23, report.getPageId().id);
        // A reason is chosen before the description is typed and the report is sent.
        tap(report, string(R.string.lc));
        ((EditText) find(report.getPageData().view, EditText.class)).setText("Sends the same link to everyone");
        // the chosen reason tapped again stays chosen, and can still be sent
        tap(report, string(R.string.lc));
        tap(report, string(R.string.bo));
        await(() -> !Stored.reports().isEmpty());
        ReportInfo sent = (ReportInfo) Stored.reports().get(0);
        assertEquals(BRUNO, sent.getTargetId());
        assertEquals(100, sent.getReason());
        assertEquals("Sends the same link to everyone", sent.getDescription());
        // A report alone must not block the member.
        assertFalse(Stored.blocked(ANNA).contains(BRUNO));
    }

    /** Anna and Bruno matched; Anna signs in and opens their chat, then its menu. */
    private void openChatWithMatch() throws Exception {
        // The match is stored before sign-in so the friend sync below finds it.
        Stored.match(ANNA, BRUNO);
        signIn("anna@example.com", "anna1234");
        // as the server's friend push (cmd 17) has the app do
        ContactManager.getInstance().syncFriendList();
        // Both conditions are awaited together; dismissing before the new-match dialog appeared
        // would leave it over the chat.
        await(() -> ContactHandler.getInstance().findContact(String.valueOf(BRUNO)) != null
                && ShadowDialog.getLatestDialog() instanceof EnvelopDialog);
        // the new match's dialog, closed
        final Dialog envelope = ShadowDialog.getLatestDialog();
        envelope.dismiss();
        MainWindowManager.getInstance().getMainWindow().pushPage(new ChatPage(
                ChatDaoHelper.getInstance().getOrCreateGroup(BRUNO, System.currentTimeMillis(), 2, true), false));
        ChatPage chat = (ChatPage) awaitTop(ChatPage.class);
        // The menu call is repeated on every poll, because one call may open nothing while the
        // profile loads; comparing with envelope keeps the dismissed dialog from counting.
        await(() -> {
            // what the title bar's right button calls (the menu waits for the profile)
            chat.onTitleBtnHold(null);
            return ShadowDialog.getLatestDialog() != envelope && ShadowDialog.getLatestDialog().isShowing();
        });
    }

    /** Picks the item of the list dialog on top. */
    private static void choose(String item) {
        // Only the most recent dialog is searched, so the list dialog must be the one on top.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                // A null view is enough for performItemClick; idling afterwards lets any dialog
                // the item posts appear before the caller looks for it.
                list.performItemClick(null, i, i);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                return;
            }
        }
        // The missing item's text is the failure message.
        throw new AssertionError(item);
    }
}
