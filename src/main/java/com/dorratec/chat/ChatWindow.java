/*
 * A page listing chat groups in one of two modes, built in the constructor with a group list
 * adapter and registered for ChatManager data changes. Tapping a group routes by contact status,
 * group status and prompt flag to a status dialog, the temporary chats page, a VIP page, a history
 * page or a chat page. A session set through setPendingSession is opened on the next onOpened.
 * refreshPage picks the page parameters from the pending session and the mode.
 */
package com.dorratec.chat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dorratec.R;
import com.dorratec.db.generated.Message2;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.db.helper.ContactHandler;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageWindow;
import com.dorratec.profile.Profile;
import com.dorratec.utils.DialogUtil;
import com.dorratec.vip.VipPage;

/**
 * 聊天集合页面
 */
public class ChatWindow extends BasePage implements GroupClickListener,
		ChatRefreshListener {

	private ChatGroupListAdapter adapter;
	private ReadingStateRecord pendingSession = null;// 待跳转的会话
	/**
	 * The last status dialog shown; replaced on each showStatusDialog call.
	 */
	private Dialog dialog = null;
	private FrameLayout container;

	/**
	 * The mode is the page id: 10 the chats, 11 the temporary chats. Only modes 10 and 11 set
	 * pageData; any other value leaves it unset and the line after this block fails.
	 */
	public ChatWindow(boolean back, int mode) {
		pageId.id = mode;
		container = (FrameLayout) inflateView(R.layout.as);
		if (pageId.id == 10) {
			pageData = PageWindow.createPageState(container,
					7, getResources2().getString(
							R.string.i0), 0, back);
		} else if (pageId.id == 11) {
			pageId.id = 11;
			pageData = PageWindow.createPageState(container,
					2, getResources2().getString(
							R.string.c6), 0, back);
			// In mode 11 the first entry of the page state starts out selected.
			pageData.first().selected = true;
		}
		pageData.resetOnTouch = false;
		// Built after pageId is settled, so the adapter lists groups for this page's mode.
		adapter = new ChatGroupListAdapter(pageId.id, getActivityContext());
		((ListView) container.findViewById(R.id.gz)).setAdapter(adapter);
		((ListView) container.findViewById(R.id.gz))
				.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);

		((ListView) container.findViewById(R.id.gz))
				.setStackFromBottom(false);
		adapter.setOnGroupClickListener(this);
		container.findViewById(R.id.gx).setVisibility(
				View.GONE);

		ChatManager.getInstance().addListener(this);
		// An empty list at construction triggers a server sync of unread messages.
		if (adapter.isEmpty())
			ChatManager.getInstance().syncUnreadMessages();
	}

	@Override
	public void onOpened() {
		super.onOpened();

		// A session stored through setPendingSession is opened once this page is opened.
		if (pendingSession != null) {
			// Cleared before any page is pushed, so the session opens only once.
			ReadingStateRecord session = pendingSession;
			pendingSession = null;
			// 有待跳转的会话，跳转到对应页面
			if (session.getName() != null
					&& Integer.valueOf(session.getName()) == Integer.MAX_VALUE) {
				// A name equal to Integer.MAX_VALUE opens the temporary chats page; the name "1"
				// opens history only when a matching contact exists; any other session opens its
				// chat page.
				getPageContext().pushPage(
						new ChatWindow(true, 11));
			} else if (String.valueOf(1).equals(
					session.getName())) {
				if (ContactHandler.getInstance().findContact(
						session.getName()) != null)
					getPageContext()
							.pushPage(new ChatHistoryPage(session));
			} else {
				getPageContext().pushPage(new ChatPage(session, true));
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Listener removal happens on pause, not on opening, so it is matched by the registration in
		// the constructor.
		ChatManager.getInstance().removeListener(this);
		if (adapter != null)
			adapter.onEmptyPlaceholder();
	}

	@Override
	public void onEnter(BasePage outPage, Bundle extras) {
		super.onEnter(outPage, extras);

		// Reloads the groups on every entry, without the isActive check that refreshAdapter
		// applies.
		refreshList();
	}

	public void setPendingSession(ReadingStateRecord session) {
		pendingSession = session;
	}

	@Override
	public void onDataChanged() {
		refreshAdapter();
	}

	final void refreshAdapter() {
		// Skips refreshes while the page is inactive, so background data changes do not rebuild
		// the list.
		if (adapter != null && isActive()) {
			adapter.refreshGroups(true);
		}
	}

	@Override
	public void onGroupClick(final ReadingStateRecord group) {
		Message2 contact = ContactHandler.getInstance().findContact(
				group.getName());
		// Order matters: contact statuses five and eight take priority over group status 6, and
		// only groups that pass these checks reach the prompt and name tests.
		if (contact != null && contact.isStatusFive()) {
			showStatusDialog(group, contact, true);
		} else if (contact != null && contact.isStatusEight()) {
			showStatusDialog(group, contact, false);
		} else if (group.getStatus() != null && group.getStatus() == 6) {
			getPageContext().pushPage(
					new ChatWindow(true, 11));
		} else {
			// Groups that do not need a prompt are marked read and lead to the VIP page instead of
			// any chat.
			if (!group.needsPrompt()) {
				ChatDaoHelper.getInstance().markGroupRead(group);
				getPageContext().pushPage(
						new VipPage(2, null));
				return;
			}
			if (group.getName().equals(String.valueOf(1))) {
				getPageContext().pushPage(new ChatHistoryPage(group));
			} else {
				getPageContext().pushPage(new ChatPage(group, true));
			}
		}
	}

	private void showStatusDialog(ReadingStateRecord group,
			Message2 contact, boolean showProfile) {
		String userId = group.getName();
		String msg = contact.getDescription();
		// Both dialog kinds share this listener, so confirming either one deletes the conversation
		// for this user id and refreshes the list.
		DialogInterface.OnClickListener okListener = new ConversationDeleteListener(this,
				userId);
		Profile profile = new Profile(contact.getPayloadMessage());
		String holdMsg = profile.getGenderLabel();
		if (showProfile) {
			dialog = DialogUtil.createWarningDialog(getActivityContext(), msg,
					holdMsg, okListener);
		} else {
			dialog = DialogUtil.createNoticeDialog(getActivityContext(), msg,
					holdMsg, okListener);
		}
		dialog.show();
	}

	@Override
	public void refreshPage() {
		// A pending session takes precedence over the mode when choosing the page parameters.
		if (pendingSession != null) {
			setParam(2, (byte) 0);
		} else if (pageId.id == 10) {
			setParam(1, (byte) 0);
		} else if (pageId.id == 11) {
			setParam(2, (byte) 1);
		}
	}

	public void refreshList() {
		if (adapter != null) {
			adapter.refreshGroups(true);
		}
	}

}
