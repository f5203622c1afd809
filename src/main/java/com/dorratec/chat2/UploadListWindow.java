/*
 * Builds the moment list page and keeps its rows in step with the moments database. onEnter
 * reloads inline, and onOpened posts ReloadTask, which also clears unread counts. A tapped
 * envelope row opens its MomentsPage.
 */
package com.dorratec.chat2;

import android.os.Bundle;

import com.dorratec.db.helper.MomentsDbHelper;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.lorlerex.network.proto.Envelope;
import com.lorlerex.network.proto.Profile2;

/**
 * Page listing the stored moment messages. Pull-to-refresh is disabled, and the list reloads on
 * enter and once opened.
 */
public class UploadListWindow extends BasePage implements MessageActionListener {
	MessageListView uploadList;
	boolean loaded = false;

	public UploadListWindow(){
		pageId.id = 27;
		initList();
		UploadListPage contentView = new UploadListPage(this, getActivityContext());

		pageData = new PageStack();
		pageData.view = contentView;
		pageData.scrollable = false;
		pageData.state = 3;
	}

	final void reloadData() {
		// Replaces the list contents with whatever getMomentMessages returns.
		uploadList.setData(MomentsDbHelper.getInstance().getMomentMessages());
	}

	private void initList() {
		// The constructor sets page id 27 before calling this, because the id is passed in here.
		uploadList = new MessageListView(pageId.id, getActivityContext(), false, 2, this);
		uploadList.getContentRecyclerView().setMode(com.libs.pulltorefresh.l.DISABLED);
	}

	@Override
	public void onResume() {
		super.onResume();
		uploadList.scrollToTop();
	}

	@Override
	public void onOpened() {
		// The reload is posted rather than run inline, so it happens after onOpened returns.
		uploadList.postDelayed(new ReloadTask(this), 0);
		super.onOpened();
	}

	@Override
	public void onSendMessage(Profile2 profile2) {

	}

	@Override
	public void refreshPage() {
		setParam(2, (byte) 0);
	}

	@Override
	public void onEnter(BasePage page, Bundle from) {
		reloadData();
		uploadList.scrollToTop();
		super.onEnter(page, from);
	}

	@Override
	public void onItemClick(MessageItemView item) {
		// Only Envelope items open a page, with the stored moment looked up by the envelope's
		// name; other item types are ignored.
		if(item.itemData instanceof Envelope) {
			Envelope  e = (Envelope)item.itemData;
			getPageContext().pushPage(new MomentsPage(MomentsDbHelper.getInstance().findMomentsById(e.getName())));
		}
	}
}
