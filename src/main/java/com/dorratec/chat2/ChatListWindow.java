/*
 * Read-only page for a session's attachments. The constructor builds a MessageListView without an
 * input box or pull-to-refresh, fills it with the attachments, and wraps it in a
 * ChatListTitleStyle inside a new PageStack.
 */
package com.dorratec.chat2;

import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.lorlerex.network.proto.Message2;
import com.libs.pulltorefresh.PullToRefreshBase;

public class ChatListWindow extends BasePage {

	Message2 session;
	MessageListView listView;
	
	public ChatListWindow(Message2 session) {
		// Assigned first because setupList passes pageId.id as the list view's first constructor
		// argument.
		pageId.id = 15;
		this.session = session;
		// Must run before the title style is created, since its createContentView returns
		// listView.
		setupList();
		
        ChatListTitleStyle style = new ChatListTitleStyle(this, getActivityContext());
		pageData = new PageStack();
        pageData.view = style;
        pageData.scrollable = false;
        pageData.state = 3;
	}

	private void setupList() {
		listView = new MessageListView(pageId.id,getActivityContext(), false, 1, null);
		// Pull-to-refresh is switched off because this page registers no refresh listener.
		listView.getContentRecyclerView().setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setData(session.getAttachmentsList());
	}
	
	@Override
	public void refreshPage() {
		setParam(2, (byte)0);
	}
}
