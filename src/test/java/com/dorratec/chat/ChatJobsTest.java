/*
 * Drives the chat screens end to end under Robolectric against the stub server: it signs in as one
 * member, acts, then signs in as another member to check what arrived. Shared helpers at the
 * bottom do the work. openChatWith pushes a ChatPage for a group fetched or created in
 * ChatDaoHelper, and send types into the input and taps send. awaitSent, awaitRow and awaitContact
 * poll the database, the chat list or ContactHandler until the expected state appears. Every
 * sign-in and the @After hook first walk back to a single home page through leaveToHome, and
 * layOut gives views a fixed size so their rows can be read.
 */
package com.dorratec.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorratec.R;
import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.db.generated.Message2;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.db.helper.ContactHandler;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.recommend.EnvelopDialog;
import com.dorratec.server.Stored;
import com.dorratec.server.StubServer;
import com.dorratec.setting.SignedInApp;
import com.dorratec.ui.photo.PhotoPreviewWindow;
import com.dorratec.user.UserPreferences;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.CameraHelper;
import com.lorlerex.util.CodecUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Chatting with another member, from MainActivity against the stub server: the chat lists of the
 * sliding menu (pages 10 and 11), a conversation (page 12), what the other member's sync brings.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends SignedInApp {

    /**
     * Member ids of the stub server's accounts, passed as ints to the server and Stored helpers
     * and, through String.valueOf, as chat ids to ChatDaoHelper and ContactHandler.
     */
    private static final int BRUNO = 100002, CLARA = 100003, DAVID = 100004, ELENA = 100005,
            FARID = 100006, HUGO = 100008, MATEO = 100012;

    /** The member leaves the chats before the logout: the pages leave ChatManager's listeners, which outlive the test. */
    @After
    public void leaveChats() throws Exception {
        // Skipped when app is null, since leaveToHome calls app.get() on every back press.
        if (app != null) {
            leaveToHome();
        }
    }

    @Test
    public void textSentByOneMemberShowsInTheOthersConversationAfterItsSync() throws Exception {
        signIn("anna@example.com", "anna1234");
        // The message is sent as one account, then the recipient signs in and finds the same text
        // in the chat list, in the temporary-chat page and in the conversation.
        ChatPage chat = openChatWith(BRUNO);
        send(chat, "Hi Bruno, coffee on Sunday?");
        // sent: the row leaves the sending state once the server has answered
        awaitSent(String.valueOf(BRUNO), 1);
        // getLatestConversation gives the newest stored row for the chat id, which here is the one
        // just sent; its payload is compared with CodecUtils' plain serialization below.
        ChatMessageEntity stored = ChatDaoHelper.getInstance().getLatestConversation(String.valueOf(BRUNO));
        // stored scrambled, read back plain
        assertFalse(Arrays.equals(CodecUtils.serialize("Hi Bruno, coffee on Sunday?"), stored.getPayload()));
        assertEquals("Hi Bruno, coffee on Sunday?", stored.getDisplayText());

        signIn("bruno@example.com", "bruno1234");
        ChatWindow chats = openChats();
        // Anna's chat is a temporary one: the chat list shows the entry standing for them, its count 1
        View entry = awaitRow(chats, string(R.string.c6), "1");
        // Lets queued main-looper work settle before the tap; the same one-second pause precedes
        // each row click in this class.
        idle(1000);
        entry.performClick();
        ChatWindow temporary = (ChatWindow) awaitTop(ChatWindow.class);
        // Page id 11 is the temporary-chat list that the entry opens, as opposed to the chat list
        // it came from.
        assertEquals(11, temporary.getPageId().id);
        View row = awaitRow(temporary, "Hi Bruno, coffee on Sunday?");
        idle(1000);
        row.performClick();
        final ChatPage conversation = (ChatPage) awaitTop(ChatPage.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The view is re-measured on each poll so that rows arriving since the last poll
                // are bound before texts reads them.
                layOut(conversation.conversationView);
                return texts(conversation.conversationView).contains("Hi Bruno, coffee on Sunday?");
            }
        });
        // once opened it is read, here and at the server (cmd 30)
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Both sides of the read state are required: the local unread total must drop to
                // zero, and the stub's Stored record must list the sender among the recipient's
                // read chats.
                return ChatDaoHelper.getInstance().getUnreadTotal() == 0 && Stored.readChats(BRUNO).contains(ANNA);
            }
        });
    }

    @Test
    public void aNonVipMembersFourthTemporaryChatOfTheDayIsRefusedAndTheDayCountsAsSpent() throws Exception {
        signIn("grace@example.com", "grace1234");
        // Four recipients; the loop opens, sends to and leaves each chat in turn, so every send
        // starts a new chat.
        int[] others = {ELENA, FARID, HUGO, ANNA};
        for (int i = 0; i < others.length; i++) {
            send(openChatWith(others[i]), "Hello from Grace");
            // awaitSent returns only after the server's reply is stored, so the counter read next
            // reflects that reply: 0 for i = 0, 1 and 2, and 3 for i = 3.
            awaitSent(String.valueOf(others[i]), 1);
            // the server's answer: three pass (not counted here for a member who is not premium), the fourth is refused
            assertEquals(i < 3 ? 0 : 3, UserPreferences.getInstance().getTodayTempChatTimes());
            // Going home before the next openChatWith keeps a single conversation on the page
            // stack.
            leaveToHome();
        }
    }

    @Test
    public void photoSentByOneMemberIsUploadedAndShowsItsPictureToTheOtherWhoOpensItsPreview() throws Exception {
        signIn("clara@example.com", "clara1234");
        ChatPage chat = openChatWith(DAVID);
        // the camera of the input's photo panel: the photo it takes is sent
        // the manifest's target (34): Robolectric's host reports an older one, which turns the camera's file uri into a media scan
        app.get().getApplicationInfo().targetSdkVersion = 34;
        // onTextScrollTop is what starts the camera activity for a result, and the shadow then
        // returns it as the next started activity.
        chat.onTextScrollTop();
        Intent camera = shadowOf(app.get()).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // The photo is written to CameraHelper's file before the result is delivered, because the
        // result intent passed back carries no data.
        FileOutputStream out = new FileOutputStream(CameraHelper.getPhotoFile());
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(app.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        awaitSent(String.valueOf(DAVID), 1);
        // A photo message's stored payload decrypts and deserializes to the uploaded picture's
        // address, which must point at the local stub server.
        final String url = (String) CodecUtils.deserialize(
                ChatDaoHelper.getInstance().getLatestConversation(String.valueOf(DAVID)).getDecryptedPayload());
        assertTrue(url, url.startsWith("http://127.0.0.1:"));

        signIn("david@example.com", "david1234");
        openChats();
        ChatDaoHelper.getInstance();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The recipient's chat with the sender exists only once the sync has pulled the
                // message, so the conversation is pushed only after this lookup succeeds.
                return ChatDaoHelper.getInstance().getLatestConversation(String.valueOf(CLARA)) != null;
            }
        });
        idle(1000);
        // The conversation is pushed directly with the group looked up by the sender's id; the
        // second ChatPage argument is true here and false in openChatWith.
        MainWindowManager.getInstance().getMainWindow().pushPage(
                new ChatPage(ChatDaoHelper.getInstance().getGroupByChatId(String.valueOf(CLARA)), true));
        final ChatPage conversation = (ChatPage) awaitTop(ChatPage.class);
        // the received row's picture comes from the server's address for the upload
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layOut(conversation.conversationView);
                // find returns the first received row; a BitmapDrawable on its headIndicator's
                // image means a bitmap has been set from the server's address.
                ChatConversationReceivedItemView row = find(conversation.conversationView,
                        ChatConversationReceivedItemView.class);
                return row != null && row.headIndicator != null
                        && row.headIndicator.getImageView().getDrawable() instanceof BitmapDrawable;
            }
        });
        // a tap on the picture opens its preview (page 61)
        ((ChatConversationReceivedItemView) find(conversation.conversationView, ChatConversationReceivedItemView.class)).headIndicator.getImageView().performClick();
        assertEquals(61, awaitTop(PhotoPreviewWindow.class).getPageId().id);
    }

    @Test
    public void aMessageDeletedFromItsMenuLeavesTheConversationAndTheChatShowsTheOneBefore() throws Exception {
        signIn("farid@example.com", "farid1234");
        final ChatPage chat = openChatWith(ELENA);
        send(chat, "See you at the observatory");
        send(chat, "Bring a jacket");
        // Both messages must reach the sent state before the menu is used, so the delete acts on
        // stored rows.
        awaitSent(String.valueOf(ELENA), 2);
        // the long press on the last message's bubble, then the menu's delete
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layOut(chat.conversationView);
                return texts(chat.conversationView).contains("Bring a jacket");
            }
        });
        ChatConversationSendItemView last = null;
        // The loop keeps the last sent row whose texts contain the second message, so the first
        // message's row is never the one long-pressed.
        for (ChatConversationSendItemView row : findAll(chat.conversationView, ChatConversationSendItemView.class)) {
            if (texts(row).contains("Bring a jacket")) {
                last = row;
            }
        }
        last.bubbleLayout.performLongClick();
        // The long press opens a popup window; Robolectric's shadow returns the latest one, and
        // its content view holds the menu entries.
        View menu = shadowOf(app.get().getApplication()).getLatestPopupWindow().getContentView();
        // The entry is matched by the text of item 1 of R.array.n rather than by its position in
        // the view.
        find(menu, app.get().getResources().getStringArray(R.array.n)[1]).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one conversation left for the chat id means only the long-pressed
                // message was removed.
                return ChatDaoHelper.getInstance().countConversations(String.valueOf(ELENA)) == 1;
            }
        });
        // The group's getAvatar is compared with the remaining text, so after the delete the chat
        // shows the earlier message.
        assertEquals("See you at the observatory", ChatDaoHelper.getInstance().getGroupByChatId(String.valueOf(ELENA)).getAvatar());
    }

    @Test
    public void theSystemAccountsMessagesOpenInTheChatHistory() throws Exception {
        // The system message is seeded in the stub's store before sign-in, so it is already
        // waiting when the member signs in.
        Stored.systemMessage(ANNA, "Welcome! Your profile is live.");
        signIn("anna@example.com", "anna1234");
        ChatWindow chats = openChats();
        View entry = awaitRow(chats, string(R.string.c6));
        idle(1000);
        entry.performClick();
        ChatWindow temporary = (ChatWindow) awaitTop(ChatWindow.class);
        // The system account's messages sit under the temporary-chat entry R.string.c6, then under
        // the row labelled R.string.it, which opens the history page.
        View row = awaitRow(temporary, string(R.string.it));
        idle(1000);
        row.performClick();
        final BasePage history = awaitTop(ChatHistoryPage.class);
        assertEquals(75, history.getPageId().id);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layOut(history.getPageData().view);
                return texts(history.getPageData().view).contains("Welcome! Your profile is live.");
            }
        });
    }

    @Test
    public void theChatOfAMatchWhoLeftIsDeletedFromTheChatListOnItsNotice() throws Exception {
        // The match is recorded in the stub before sign-in; awaitContact then polls until the
        // contact's status equals the given value, first 10 and, after endMatch, 5.
        Stored.match(HUGO, ELENA);
        signIn("hugo@example.com", "hugo1234");
        // the match comes with the friends that wait, then Elena ends it
        awaitContact(ELENA, 10);
        StubServer.startIfNotRunning().endMatch(ELENA, HUGO);
        awaitContact(ELENA, 5);
        ChatWindow chats = openChats();
        View row = awaitRow(chats, "Elena");
        idle(1000);
        row.performClick();
        // Tapping the ended match's row shows a dialog, and pressing its button labelled
        // R.string.bc is what leads to the group being removed.
        clickDialog(string(R.string.bc));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ChatDaoHelper.getInstance().getGroupByChatId(String.valueOf(ELENA)) == null;
            }
        });
        idle(1000);
        // The list is laid out again after the pause so that the removed group's row is gone
        // before its texts are read.
        layOut(chats.getPageData().view);
        assertFalse(texts(chats.getPageData().view).contains("Elena"));
    }

    @Test
    public void giftSentFromAChatIsPaidKeptAsAGiftAndReadsItsCount() throws Exception {
        signIn("anna@example.com", "anna1234");
        ChatPage chat = openChatWith(MATEO);
        // the input's rose button opens the gift panel; the 30-coin gift is picked
        for (ImageView button : findAll(chat.conversationView.inputEdit, ImageView.class)) {
            if (shadowOf(button).getOnClickListener() instanceof ResendClickListener) {
                button.performClick();
            }
        }
        idle(500);
        // The gift is picked by its label formatted with 30; the asserts then expect the sender's
        // balance at 90 and the recipient's gift list to hold the single id 2021.
        clickDialog(ResourceUtils.getFormattedString(R.string.rk, 30));
        awaitSent(String.valueOf(MATEO), 1);
        StubServer server = StubServer.startIfNotRunning();
        assertEquals(90, server.coins(ANNA));
        assertEquals(Arrays.asList(2021), server.gifts(MATEO));
        // The stored row's display text is R.string.ip formatted with 1.
        assertEquals(ResourceUtils.getFormattedString(R.string.ip, 1),
                ChatDaoHelper.getInstance().getLatestConversation(String.valueOf(MATEO)).getDisplayText());
    }

    /** Made while he was signed out, a match shows its dialog and a dated chat once; ended while he was out, it arrives ended. */
    @Test
    public void aMatchMadeOrEndedWhileSignedOutIsAnnouncedOnceAndArrivesEnded() throws Exception {
        StubServer server = StubServer.startIfNotRunning();
        // Likes in both directions make a match while neither member is signed in.
        server.like(HUGO, ELENA);
        server.like(ELENA, HUGO);
        signIn("hugo@example.com", "hugo1234");
        awaitContact(ELENA, 10);
        await(() -> ShadowDialog.getLatestDialog() instanceof EnvelopDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.gf).performClick();
        // Tapping R.id.gf closes the dialog; the chat row must not show 1970, the year that a zero
        // epoch timestamp formats to.
        assertFalse(texts(awaitRow(openChats(), "Elena")).contains("1970"));
        // A second sign-in as the same member must not announce the same match again.
        signIn("hugo@example.com", "hugo1234");
        assertNoMatchDialog();

        // Signing in as another member first means the match ends while the matched member is
        // signed out.
        signIn("farid@example.com", "farid1234");
        server.endMatch(ELENA, HUGO);
        signIn("hugo@example.com", "hugo1234");
        awaitContact(ELENA, 5);
        assertNoMatchDialog();
    }

    // ------------------------------------------------------------------ the app

    /** A member in a chat goes home before signing out, as from the menu. */
    @Override
    public void signIn(String mail, String password) throws Exception {
        // Walking home first leaves no chat page on the stack when the base class signs in again.
        if (app != null) {
            leaveToHome();
        }
        super.signIn(mail, password);
    }

    /** Back to the home page, as a member does before logging out from the menu. */
    private void leaveToHome() throws Exception {
        idle(1000);
        // At most 10 back presses, each followed by a one-second idle, stopping as soon as
        // MainWindowManager reports a single page; the cap ends the loop even if the stack never
        // shrinks.
        for (int i = 0; i < 10 && !MainWindowManager.getInstance().hasSinglePage(); i++) {
            app.get().onBackPressed();
            idle(1000);
        }
    }

    /** The sliding menu's chat entry. */
    private ChatWindow openChats() throws Exception {
        // Idling first lets earlier page changes finish before the menu opens and its chat entry
        // R.id.ix is clicked.
        idle(1000);
        app.get().showMenu();
        app.get().findViewById(R.id.ix).performClick();
        return (ChatWindow) awaitTop(ChatWindow.class);
    }

    /** A chat with the member, as the profile's chat button opens it. */
    private ChatPage openChatWith(int uin) throws Exception {
        // getOrCreateGroup, called with the current time, 1 and true, returns the member's group
        // and creates it if none exists, so the page always has a stored chat.
        ReadingStateRecord group = ChatDaoHelper.getInstance().getOrCreateGroup(uin, System.currentTimeMillis(), 1, true);
        idle(1000);
        MainWindowManager.getInstance().getMainWindow().pushPage(new ChatPage(group, false));
        return (ChatPage) awaitTop(ChatPage.class);
    }

    private static void awaitContact(final int uin, final int status) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Message2 contact = ContactHandler.getInstance().findContact(String.valueOf(uin));
                // The contact is null until it has been synced, so the null check keeps the poll
                // from throwing before then.
                return contact != null && contact.getStatus() == status;
            }
        });
    }

    /** Types the text into the conversation's input and taps send. */
    private static void send(ChatPage chat, String text) {
        chat.conversationView.inputEdit.editText.setText(text);
        chat.conversationView.inputEdit.sendButton.performClick();
        // Idling the main looper runs the send's queued work before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitSent(final String chatId, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<ChatMessageEntity> messages = ChatDaoHelper.getInstance().getConversations(chatId);
                int sent = 0;
                for (ChatMessageEntity message : messages) {
                    // Counts rows whose getMsgType is 1; with count 2 the wait ends once two such
                    // rows exist, and more rows also satisfy it.
                    sent += message.getMsgType() == 1 ? 1 : 0;
                }
                return sent >= count;
            }
        });
    }

    /** The row of the chat list showing the texts. */
    private static View awaitRow(ChatWindow window, final String... shown) throws Exception {
        final ListView list = (ListView) window.getPageData().view.findViewById(R.id.gz);
        final View[] row = new View[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layOut(list);
                for (int i = 0; i < list.getChildCount(); i++) {
                    // A child's texts are split on newlines and must contain every given string,
                    // so a row showing a name line and a "1" line matches awaitRow(window, name,
                    // "1"); with no break in the loop, the last matching child wins.
                    if (Arrays.asList(texts(list.getChildAt(i)).split("\n")).containsAll(Arrays.asList(shown))) {
                        row[0] = list.getChildAt(i);
                    }
                }
                return row[0] != null;
            }
        });
        return row[0];
    }

    private static void layOut(View view) {
        // Exact 480x1600 specs give the view a size without an attached window, so lists create
        // and bind their child rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }
}
