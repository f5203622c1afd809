/*
 * Conversation page for one session. It copies the session's records, sorts them by time and shows
 * them in a MessageListView with an input box. While the page is open it is registered with
 * MessageManager, and only onMessageChanged acts: a change to this session replaces the records
 * and posts a RefreshDoneTask to redisplay them. Sending goes to MessageManager.syncMessage. A
 * pull down asks fetchHistory, and its RefreshCallback ends the refresh afterwards. onOpened adds
 * the listener and navigateBack removes it, so the two must stay paired.
 */
package com.dorratec.chat2;

import android.os.Bundle;

import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.main.PageNavigator;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.lorlerex.network.proto.Message2;
import com.lorlerex.network.proto.Profile2;
import com.lorlerex.util.MessageHandler;
import com.libs.pulltorefresh.PullToRefreshBase;
import com.libs.recyclerview.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageListWindow extends BasePage implements MessageListener, MessageActionListener, PullToRefreshBase.OnRefreshListener<RecyclerView> {

	MessageListView listView;
	Message2 session;
	/**
	 * Holds a copy of the session's records, so the in-place sort never reorders the session's own
	 * list.
	 */
	private List<Profile2> messages = null;
	
	public MessageListWindow(Message2 session) {
		this.session = session;
		messages = new ArrayList<Profile2>(session.getRecordsList());
		pageId.id = 16;
		// The four-argument constructor always shows the input box; pageId.id goes in as the first
		// argument and 0 as the page id.
		listView = new MessageListView(pageId.id,getActivityContext(), 0, this); 
		
		// Routes pulls from the top of the list to onRefresh.
		listView.getContentRecyclerView().setOnRefreshListener(this);
		
		// Fills the list before the title style is built and before the page opens.
		refreshList();
		
		MessageListTitleStyle style = new MessageListTitleStyle(this,getActivityContext());
		pageData = new PageStack();
        pageData.view = style;
        pageData.scrollable = false;
        pageData.state = 3;
	}
	
	@Override
	public void refreshPage() {
		setParam(2, (byte)0);
}

	@Override
	public void onOpened() {
		MessageManager mgr = MessageManager.getInstance();
		// Registered here and removed in navigateBack, so MessageManager callbacks reach the page
		// only while it is open.
		mgr.addListener(this);
		
		listView.getContentRecyclerView().k();
		// Shows the space item; RefreshDoneTask and StopRefreshTask hide it again.
		listView.setShowSpaceItem(true);
		super.onOpened();
	}
	
	@Override
	public Bundle navigateBack() {
		MessageManager mgr = MessageManager.getInstance();
		mgr.removeListener(this);
		return super.navigateBack();
	}
	
	@Override
	public void onMessagesPageLoaded(List<ConversationRecord> msgs,
			int total, boolean more) {
		
	}

	@Override
	public void onMessagesPageAppended(List<ConversationRecord> msgs,
			int total, boolean more) {
		
	}

	@Override
	public void onMessageRemoved(ConversationRecord message) {
		
	}
	
	/**
	 * Sorts messages in place, then hands them to the list view. Called from the constructor and,
	 * through RefreshDoneTask, after this session changes.
	 */
	final void refreshList() {
		MessageManager.sortByTime(messages);
		listView.setData(messages);
	}

	@Override
	public void onMessageStatusChanged(ConversationRecord message, int status) {
		
	}

	@Override
	public void onMessageChanged(ConversationRecord message) {
		// Only changes to this session matter. The list is rebuilt from the detail of the
		// changed record.
		if(message.getUid().equals(session.getText())) {
			// Replacing the session means later sends and history fetches use the new detail's
			// text, target and duration.
			session = message.getDetail();
			messages = new ArrayList<Profile2>(session.getRecordsList());
			
			// The redisplay is posted as a task; it also calls j() on the refresh view and hides
			// the space item before it sorts and rebinds.
			MessageHandler.post2(new RefreshDoneTask(this));					
		}
	}

	@Override
	public void onTaskChanged(TaskState task) {
		
	}

	@Override
	public void onMessagesLoaded(List<ConversationRecord> messages) {
		
	}

	@Override
	public void onSendMessage(Profile2 message) {
		// The session's text and duration go with the message; the list then scrolls to its last
		// position.
		MessageManager.getInstance().syncMessage(message, session.getText(), session.getDuration());
		listView.scrollToLast(true);
	}
	
	@Override
	public void onItemClick(MessageItemView view) {

	}

	@Override
	public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		PageNavigator pn = PageNavigator.getInstance();
		// The request is registered with PageNavigator under this page's id. When RefreshCallback
		// is completed, it posts a StopRefreshTask.
		pn.addRequest(pageId, MessageManager.getInstance().fetchHistory(session.getText(), session.getTarget().getId(), session.getDuration(), new RefreshCallback(this)));
		
		// Keeps the space item shown while the fetch runs.
		listView.setShowSpaceItem(true);
	}

}
