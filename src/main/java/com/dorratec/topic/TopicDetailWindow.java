/*
 * Page for one topic. It builds a TopicView seeded with the latest cached replies, wires that
 * view's listeners and pull-to-refresh back to itself, and loads replies through TopicManager with
 * a DataLoadCallback that feeds results into topicView. Opening the page resends replies and, for
 * the user's own topic, lowers the unread count. The action dialog is held in moreDialog so that
 * leaving the page can dismiss it.
 */
package com.dorratec.topic;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.db.generated.ActivityEntry;
import com.dorratec.db.generated.FeedEntry;
import com.dorratec.db.helper.TopicDaoHelper;
import com.dorratec.db.helper.TopicReplyDaoHelper;
import com.dorratec.main.PageNavigator;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageWindow;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.locate.user.LoginManager;
import com.libs.pulltorefresh.PullToRefreshBase;
import com.libs.recyclerview.RecyclerView;

public class TopicDetailWindow extends BasePage implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

	TopicView topicView = null;
	FeedEntry topic = null;
	Dialog moreDialog = null;

	public TopicDetailWindow(FeedEntry feedEntry) {
		topic = feedEntry;
		// This must be set before TopicView is built, because the id is passed on as its list
		// type.
		pageId.id = 35;
		topicView = new TopicView(pageId.id, getActivityContext(), topic,
				TopicReplyDaoHelper.getInstance().getLatestReplies(
						topic.getSummary()));
		// Pull events come back to this page's a and b methods.
		topicView.getContentRecyclerView().setOnRefreshListener(this);
		topicView.setOnTopicDiscussDetailClickListener(new TopicDetailEventHandler(this));
		topicView.setOnTopicItemClickListener(new TopicItemClickListener(this));
		pageData = PageWindow.createPageState(topicView,
				2, ResourceUtils.getString(R.string.p4),
				12, true);
		// The editor is added after the content list, so it sits below the list in TopicView's
		// vertical layout.
		topicView.initReplyEditor();
	}

	@Override
	public void onOpened() {
		super.onOpened();
		topicView.getContentRecyclerView().k();
		TopicManager.getInstance().resendReplies(topic);
		// This applies only when the topic subject equals the logged-in uin as text; for example,
		// 5 unread with extraCountOrZero at 2 leaves 3.
		if (topic.getSubject().equals(
				"" + LoginManager.getInstance().getUin())) {
			UserPreferences.getInstance().setTopicUnreadMenuCount(
					UserPreferences.getInstance().getTopicUnreadMenuCount()
							- topic.extraCountOrZero());
			TopicDaoHelper.getInstance().resetUnread(topic.getSummary());
		}
	}
	
	@Override
	public boolean onTitleBtnHold(TitleBarButton button) {
		moreDialog = DialogUtil.createRecordActionDialog((Activity)getActivityContext(),topic,new MoreDialogListener(this));
		moreDialog.show();
		return super.onTitleBtnHold(button);
	}
	
	
	@Override 
	public void refreshPage(){
		setParam(2, (byte) 1);
	}
	@Override
	public boolean isOverlay() {
		return topicView.dismissReplyEditor();
	}
	
	
	@Override
	public void a(PullToRefreshBase<RecyclerView> refreshView) {
		// Requests start from 0; the outcome flows through ReplyListUpdater or LoadFailedRunnable.
		PageNavigator.getInstance().addRequest(pageId, TopicManager.getInstance().searchTopics(topic.getSummary(), 0, new DataLoadCallback(this)));
	}
	@Override
	public void b(PullToRefreshBase<RecyclerView> refreshView) {
		// Finds the smallest positive priority among the loaded replies, so 5, 3, null, 0 and 9
		// give 3; with no positive value it falls back to 0, the same value that a() sends.
		int priority = Integer.MAX_VALUE;
		for (ActivityEntry entry : topicView.getTopicReplayList()) {
			priority = (entry.getPriority() != null && entry.getPriority() > 0 && entry
					.getPriority() < priority) ? entry.getPriority() : priority;
		}
		priority = priority == Integer.MAX_VALUE ? 0 : priority;
		PageNavigator.getInstance().addRequest(pageId, TopicManager.getInstance().searchTopics(topic.getSummary(), priority, new DataLoadCallback(this)));
	}
	@Override
	public Bundle navigateBack() {
		// Any dialog opened from the title button or the delete flow is closed before the page
		// goes back.
		if (moreDialog != null) {
			moreDialog.dismiss();
		}
		return super.navigateBack();
	}
}
