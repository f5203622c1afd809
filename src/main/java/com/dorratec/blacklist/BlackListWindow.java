/*
 * Page that shows the black list. The constructor fills the list view from FeedDataManager's local
 * list, attaches the refresh listener and wraps the view in a BlackListPage. Load callbacks post
 * tasks to the view, so local results replace the list and remote results append to it on the UI
 * thread.
 */
package com.dorratec.blacklist;

import android.os.Bundle;

import com.dorratec.feed.FeedDataManager;
import com.dorratec.feed.ListResultCallback;
import com.dorratec.db.generated.Vouch;
import com.dorratec.feed2.PromoDialog;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfilePage;

import java.util.List;

public class BlackListWindow extends BasePage implements ProfileActionListener,
		ListResultCallback {
	BlackListView listView = null;
	private PromoDialog dialog = null;

	public BlackListWindow() {
		super();
		// The id must be set first, because the list view receives it as its mode.
		pageId.id = 71;
		listView = new BlackListView(pageId.id, getActivityContext(), this);
		listView.setData(FeedDataManager.getInstance().getLocalList());
		listView.setOnRefreshListener(new BlackListRefreshListener(this));
		BlackListPage listPage = new BlackListPage(
				this,
				getActivityContext());
		pageData = new PageStack();
		pageData.view = listPage;
		pageData.scrollable = false;
		pageData.state = 1;
	}

	@Override
	public void onOpened() {
		listView.k();
		super.onOpened();
	}

	@Override
	public void refreshPage() {
		setParam(2, (byte) 1);
	}

	@Override
	public void onLeave(BasePage toPage) {
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onLeave(toPage);
	}

	@Override
	public void onEnter(BasePage fromPage, Bundle fromData) {
		if (fromData != null) {
			// Coming back with key_add_to_black_list true drops that uin from the shown list; a
			// missing or empty uin is ignored by removeByUin.
			if (fromData.getBoolean("key_add_to_black_list")) {
				String uin = fromData.getString("key_add_to_black_list_uin");
				listView.removeByUin(uin);
			}
		}
		super.onEnter(fromPage, fromData);
	}

	@Override
	public void onLike(Profile profile, String uin) {
		ProfilePage.open(uin, pageId, profile, null);
	}

	@Override
	public void onPass(Profile profile, String uin) {
		// uin must be a decimal integer string, or Integer.valueOf throws NumberFormatException;
		// the dialog is kept so onLeave can dismiss it.
		dialog = PromoDialog.obtain(
				Integer.valueOf(uin),
				null,
				pageId.id);
		dialog.show();
	}

	@Override
	public void onLocalLoaded(List<Vouch> items) {
		listView.post(new SetDataTask(this, items));
	}

	@Override
	public void onRemoteLoaded(List<Vouch> items) {
		listView.post(new AppendDataTask(this, items));
	}
}
