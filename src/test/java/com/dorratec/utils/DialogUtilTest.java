/*
 * Unit tests of DialogUtil's unmatch and block dialogs on a bare Activity. setUp signs a new user
 * in and opens that user's database, so each test starts with empty chats and contacts. The tests
 * seed chats, click dialog buttons found by their text, and check the database and the callbacks
 * afterwards. click and find walk the decor view of a dialog.
 */
package com.dorratec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.db.helper.ContactHandler;
import com.dorratec.main.AppContext;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The unmatch and block dialogs a chat or profile opens on another member, and what their buttons do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class DialogUtilTest {

	/**
	 * Static, so every test in the run gets a new user id: 4001, then 4002, and so on.
	 */
	private static int lastUin = 4000;

	private Activity activity;
	private ChatDaoHelper chats;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// a fresh user's database, opened as a sign-in opens it
		int uin = ++lastUin;
		// The login manager takes the account before the database session changes to it, as a
		// sign-in does.
		LoginManager.getInstance().applyLoginResponse(new Account().setRank(uin), new ResponseBody());
		BaseDatabase.getInstance().onSessionChanged(uin, null);
		chats = ChatDaoHelper.getInstance();
	}

	@Test
	public void unmatchRemovesTheChatAndMarksTheContactOnlyOnceConfirmed() {
		// One chat group with one text message for the member the dialogs will act on.
		chats.saveTextConversation(chats.getOrCreateGroup(100002, 5L, 2, true), "hello", 1);
		ContactHandler.getInstance().saveContact(new Notice3(), "100002");
		// a contact saved from a profile has no date yet
		assertEquals(0, ContactHandler.getInstance().getLastActiveTime("100002"));
		final List<Integer> confirmed = new ArrayList<Integer>();
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirmed.add(which);
			}
		};

		Dialog dialog = DialogUtil.showConfirmDialog(activity, "Bruno", "100002", listener);
		dialog.show();
		assertNotNull(find(dialog.getWindow().getDecorView(), "Unmatch Bruno?"));
		// Cancel must leave the chat in place and never reach the listener.
		click(dialog, "Cancel");
		assertFalse(dialog.isShowing());
		assertNotNull(chats.getGroupByChatId("100002"));
		assertTrue(confirmed.isEmpty());

		dialog = DialogUtil.showConfirmDialog(activity, "Bruno", "100002", listener);
		dialog.show();
		click(dialog, "Unmatch");
		assertFalse(dialog.isShowing());
		// Confirming deletes the chat group and changes the contact's stored status.
		assertNull(chats.getGroupByChatId("100002"));
		assertEquals(5, ContactHandler.getInstance().findContact("100002").getStatus().intValue());
		// The listener runs once, and only for the confirmed dialog.
		assertEquals(1, confirmed.size());
	}

	@Test
	public void blockFromTheActionListAsksAgainThenDeletesTheChatAndItsMessages() {
		chats.saveTextConversation(chats.getOrCreateGroup(100003, 5L, 2, true), "hi", 1);
		chats.saveTextConversation(chats.getGroupByChatId("100003"), "are you there?", 1);
		final boolean[] done = new boolean[1];

		// A null window and a callback that records completion; the callback is checked after the
		// second dialog.
		Dialog actions = DialogUtil.showActionDialog(activity, null, 100003, "Clara", "", 0, new Callback() {
			@Override
			public void onComplete() {
				done[0] = true;
			}
		});
		actions.show();
		// Report, Block, Cancel
		ListView items = (ListView) find(actions.getWindow().getDecorView(), ListView.class);
		assertEquals(3, items.getAdapter().getCount());
		assertEquals("Block", items.getAdapter().getItem(1));
		// Position 1 is Block; idling lets the confirm dialog open after the action list closes.
		items.performItemClick(null, 1, 1);
		ShadowLooper.idleMainLooper();
		assertFalse(actions.isShowing());

		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		assertNotNull(find(confirm.getWindow().getDecorView(), "Block Clara?"));
		// Two messages exist before the confirm, so the zero below shows they were deleted.
		assertEquals(2, chats.countConversations("100003"));
		click(confirm, "Block");
		assertNull(chats.getGroupByChatId("100003"));
		assertEquals(0, chats.countConversations("100003"));
		// The callback runs after the block is confirmed.
		assertTrue(done[0]);
	}

	private static void click(Dialog dialog, String text) {
		// Fails with a null pointer when no view has that text.
		find(dialog.getWindow().getDecorView(), text).performClick();
		// Idles so work the button posts, such as closing the dialog, runs before the caller
		// checks.
		ShadowLooper.idleMainLooper();
	}

	private static View find(View view, Object what) {
		// A Class matches any view of that type; anything else matches a TextView whose whole text
		// equals it.
		if (what instanceof Class ? ((Class<?>) what).isInstance(view)
				: view instanceof TextView && what.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Depth first in child order, so the first match wins.
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), what);
				if (found != null) {
					return found;
				}
			}
		}
		// Null when nothing below this view matches.
		return null;
	}
}
