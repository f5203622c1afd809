/*
 * Page listing one topic's replies. The adapter starts from replies stored for the topic's summary
 * key, author taps open a profile, and a pull-down sends a new search whose results return through
 * TopicListLoadCallback. Opening the page clears the topic's unread state when the topic's subject
 * matches the logged-in uin.
 */
package com.dorratec.topic;

import com.dorratec.R;
import com.dorratec.db.generated.FeedEntry;
import com.dorratec.db.helper.TopicDaoHelper;
import com.dorratec.db.helper.TopicReplyDaoHelper;
import com.dorratec.main.PageNavigator;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageWindow;
import com.dorratec.user.UserPreferences;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.locate.user.LoginManager;
import com.libs.pulltorefresh.PullToRefreshBase;
import com.libs.pulltorefresh.o;
import com.libs.recyclerview.RecyclerView;

public class TopicListWindow2 extends BasePage implements o<RecyclerView>
{
	TopicRecyclerView adapter = null;

	FeedEntry topicEntity = null;

	// 构造器
	public TopicListWindow2(FeedEntry topic)
	{
		super();
		this.pageId.id = 40;
		topicEntity = topic;
		this.adapter = new TopicRecyclerView(
			this.pageId.id,
			getActivityContext(),
			topicEntity,
			TopicReplyDaoHelper.getInstance().getRepliesByTopic(topicEntity.getSummary()));
		this.adapter.setOnHeadClickListener(new TopicAuthorClickListener(this));
		this.adapter.setOnRefreshListener(this);
		this.pageData = PageWindow.createPageState(
			this.adapter,
			2,
			ResourceUtils.getString(R.string.pe),
			0,
			true);
	}

	@Override
	public void onOpened()
	{
		super.onOpened();
		this.adapter.j();
		// The uin is turned into a string with + "" so it can be compared with the subject. The
		// menu count is lowered by extraCountOrZero() before the stored unread value for the
		// summary is reset.
		if (topicEntity.getSubject().equals(
			LoginManager.getInstance().getUin() + ""))
		{
			UserPreferences.getInstance().setTopicUnreadMenuCount(
				UserPreferences.getInstance().getTopicUnreadMenuCount()
					- topicEntity.extraCountOrZero());
			// 重置unread
			TopicDaoHelper.getInstance().resetUnread(topicEntity.getSummary());
		}
	}

	@Override
	public void refreshPage()
	{
		setParam(2, (byte) 1);
	}

	// 用户手动下拉刷新回调
	@Override
	public void a(PullToRefreshBase<RecyclerView> refreshView)
	{
		// 下拉刷新
		PageNavigator.getInstance().addRequest(pageId,
			TopicManager.getInstance().searchTopics(topicEntity.getSummary(),
				0,
				new TopicListLoadCallback(this)));
	}
}
