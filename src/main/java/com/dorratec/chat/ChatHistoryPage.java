/*
 * A page that shows the stored messages of one ReadingStateRecord group in a ChatHistoryList,
 * identified by page id 75 and the group name parsed as an integer subId. From onResume on, it is
 * registered with ChatManager as a ChatRefreshListener, so onDataChanged reloads the list from
 * listMessages(group); navigateBack removes that registration. Both onResume and navigateBack call
 * resendMessage(group, true).
 */
package com.dorratec.chat;

import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageWindow;
import com.dorratec.notification.NotificationHelper;
import com.lorlerex.app.ResourceUtils;

public class ChatHistoryPage extends BasePage implements ChatRefreshListener {

	private ChatHistoryList historyList = null;
	private ReadingStateRecord group = null;

	public ChatHistoryPage(ReadingStateRecord group) {
		this.group = group;
		pageId.id = 75;
		// Integer.valueOf throws NumberFormatException if the group name is not numeric, so the
		// page cannot be built for such a group.
		pageId.subId = Integer.valueOf(group.getName());

		historyList = new ChatHistoryList(getActivityContext());
		historyList.setMessages(ChatManager.getInstance().listMessages(group));
		this.pageData = PageWindow.createPageState(historyList, 2,
				ResourceUtils.getString(R.string.it), 0, true);
	}

	@Override
	public void onResume() {
		NotificationHelper.getInstance().cancelNotifications(getActivityContext(), 14);
		ChatManager.getInstance().resendMessage(group, true);
		ChatManager.getInstance().addListener(this);
		super.onResume();
	}

	@Override
	public Bundle navigateBack() {
		ChatManager.getInstance().resendMessage(group, true);
		ChatManager.getInstance().removeListener(this);
		return super.navigateBack();
	}

	@Override
	public void refreshPage() {
		this.setParam(2, (byte) 1);
	}

	@Override
	public void onDataChanged() {
		historyList.setMessages(ChatManager.getInstance().listMessages(group));
	}

}
