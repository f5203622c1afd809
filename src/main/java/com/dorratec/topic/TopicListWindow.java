/*
 * Page 33, which holds a three-tab pager of feed entries: index 0 shows tab type 2
 * (allTopicsAdapter), index 1 type 3 (hotTopicsAdapter) and index 2 type 1 (myTopicsAdapter). Tabs
 * are first filled from the local database through TopicDaoHelper, then refreshed by requests
 * queued with PageNavigator. TopicManager calls back through TopicDataListener to replace, append,
 * remove, update or add entries, and each incoming batch is sorted by tab type. The constructor
 * registers with TopicManager and BadgeNumberManager, and navigateBack unregisters both. The
 * adapters stay null until onResume creates them, and most methods read them without a check.
 */
package com.dorratec.topic;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dorratec.R;
import com.dorratec.db.helper.TopicDaoHelper;
import com.dorratec.main.BadgeNumberManager;
import com.dorratec.main.PageNavigator;
import com.dorratec.main.TitleBarObserver;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageWindow;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.notification.NotificationHelper;
import com.dorratec.user.UserPreferences;
import com.dorratec.db.generated.FeedEntry;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.tabs.TabPagerView;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.FileTaskManager;
import com.lorlerex.util.MessageHandler;
import com.lorlerex.util.UiUtils;
import com.libs.pulltorefresh.PullToRefreshBase;

import java.util.Collections;
import java.util.List;

public class TopicListWindow extends BasePage implements TitleBarObserver, TopicDataListener, com.libs.pulltorefresh.p<ListView>
{
	/**
	 * When true, onResume opens at pager index 2 and onOpened loads tab types 3 and 2 instead of 3
	 * and 1.
	 */
	private boolean startOnSecondTab = false;
	/**
	 * Loaded flags for pager indices 0, 1 and 2. Each is set once a load has started there, so
	 * TopicPageChangeListener repeats the load only if that tab's list is empty or, for index 2,
	 * unread items remain.
	 */
	boolean firstTabLoaded = false;
	boolean secondTabLoaded = false;
	boolean lastTabLoaded = false;
	TabPagerView tabPager = null;
	TopicAdapter allTopicsAdapter = null;
	TopicAdapter hotTopicsAdapter = null;
	TopicAdapter myTopicsAdapter = null;
	/**
	 * Shared slot for the current prompt or delete dialog. The click listeners and
	 * TopicItemListener write or dismiss it, and navigateBack dismisses and clears it.
	 */
	Dialog promptDialog = null;
	/**
	 * Set when pager index 2 is shown. The next switch to index 0 or 1, or navigateBack, submits
	 * one ClearTopicCacheTask and clears the flag.
	 */
	boolean pendingCacheClear = false;
	private boolean badgeHidden = false;

	public TopicListWindow(boolean startOnSecondTab)
	{
		super();
		this.startOnSecondTab = startOnSecondTab;
		pageId.id = 33;
		tabPager = new TabPagerView(getActivityContext(), false, false);
		tabPager.setBackgroundResource(R.color.dp);
		tabPager.setIndicatorColor(ResourceUtils.getColor(R.color.b0));
		tabPager.setTabStyle(ResourceUtils.getColor(R.color.kd),
				ResourceUtils.getColor(R.color.b0),
				ResourceUtils.getColor(R.color.fr),
				UiUtils.getGloberBoldFont());
		tabPager.setBadgeStyle(ResourceUtils.getColor(R.color.ax),
				ResourceUtils.getColor(R.color.b0));
		if (!badgeHidden)
		{
			pageData = PageWindow.createPageState(tabPager,
	        	7, ResourceUtils.getString(R.string.p4),
	        	13,
	        	false);
		} else
		{
			pageData = PageWindow.createPageState(tabPager,
		        	7, ResourceUtils.getString(R.string.p4),
		        	0,
		        	false);
		}
		// Both registrations are undone in navigateBack.
		TopicManager.getInstance().addListener(this);
		BadgeNumberManager.getInstance().addObserver(this);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		NotificationHelper.getInstance().cancelNotifications(getActivityContext(), 12);
		TopicManager.getInstance().resendMediaReplies();
		// New adapters are built on every resume, so earlier entries are dropped and refilled from
		// the database below.
		allTopicsAdapter = createTabAdapter(2);
		hotTopicsAdapter = createTabAdapter(3);
		myTopicsAdapter = createTabAdapter(1);
		tabPager.setTabs(allTopicsAdapter, hotTopicsAdapter, myTopicsAdapter);
		// Fills the starting tab from the database; onOpened loads the other two tab types.
		if (!startOnSecondTab)
		{
			loadTopics(2);
		} else
		{
			// Index 2 holds tab type 1, so that is the type loaded here. pendingCacheClear is
			// armed just as a switch to that tab would arm it.
			tabPager.setCurrentItem(2);
			pendingCacheClear = true;
			loadTopics(1);
		}
		tabPager.setOnPageChangeListener(new TopicPageChangeListener(this));
	}
	
	void ensureLoaded(TopicAdapter db)
	{
		if (!db.getListView().i())
		{
			db.getListView().k();
		}
	}
	
	final void clearCacheIfPending()
	{
		// The flag is cleared before submitting, so one pending visit gives exactly one task.
		if (pendingCacheClear)
		{
			pendingCacheClear = false;
			FileTaskManager.getInstance().submit(new ClearTopicCacheTask(this));
		}
	}
	
	@Override
	public void onOpened()
	{
		super.onOpened();
		refreshUnreadBadge();
		// Tab type 3 is loaded on every open, whichever tab the page starts on.
		loadTopics(3);
		if (startOnSecondTab)
		{
			loadTopics(2);
			// With this flag set, a later switch to index 2 queues LastTabRefreshTask only if
			// unread items remain or the list is empty, and only while i() is false.
			lastTabLoaded = true;
			MessageHandler.postDelayed2(new RefreshTabOnStartTask(this), 500);
		} else
		{
			loadTopics(1);
			if (!firstTabLoaded)
			{
				firstTabLoaded = true;
				// firstTabLoaded keeps the 200 ms delayed refresh from repeating each time the
				// page is opened.
				tabPager.postDelayed(new ShowFirstTabTask(this), 200);
			}
		}
	}
	
	@Override
	public Bundle navigateBack()
	{
		if (promptDialog != null)
		{
			promptDialog.dismiss();
			promptDialog = null;
		}
		// Leaving the page after index 2 was shown still submits the pending ClearTopicCacheTask.
		clearCacheIfPending();
		TopicManager.getInstance().removeListener(this);
		BadgeNumberManager.getInstance().removeObserver(this);
		return super.navigateBack();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	final void refreshUnreadBadge()
	{
		// Example: a badge number of 4 shows 4, while 0 or −1 both show 0.
		int counter = BadgeNumberManager.getInstance().getBadgeNumber(2);
		if (counter > 0)
		{
			tabPager.setBadgeCount(counter, 2);
		} else
		{
			tabPager.setBadgeCount(0, 2);
		}
	}

	/**
	 * Maps a tab type to a header string and a listener. Type 1 gets PullUpLoadListener, types 2
	 * and 3 get this page's own a and b callbacks, and any other type returns null.
	 */
	private TopicAdapter createTabAdapter(int tabType)
	{
		String header = null;
		switch (tabType)
		{
		case 1:
			header = ResourceUtils.getString(R.string.p7);
			break;
		case 2:
			header = ResourceUtils.getString(R.string.p5);
			break;
		case 3:
			header = ResourceUtils.getString(R.string.p6);
			break;
		default:
			header = ResourceUtils.getString(R.string.p5);
			break;
		}
		if (tabType == 1)
		{
			return new TopicAdapter(pageId.id, getActivityContext(),
					tabType, header, null,
					new TopicItemListener(this),
					new PullUpLoadListener(this));
		} else if (tabType == 2 || tabType == 3)
		{
			return new TopicAdapter(pageId.id, getActivityContext(),
					tabType, header, null,
					new TopicItemListener(this),
					this);
		}
		return null;
	}
	
	@Override
	public boolean onTitleBtnHold(TitleBarButton button)
	{
		// Without the agreement flag the user is sent to TopicWindow first; with it, the
		// two-choice prompt dialog opens.
		if (UserPreferences.getInstance().hasAgreedTopicIntroduce())
		{
			showPromptDialog();
		} else
		{
			getPageContext().pushPage(new TopicWindow());
		}
		return super.onTitleBtnHold(button);
	}
	
	private void showPromptDialog()
	{
		promptDialog = new Dialog(getActivityContext(), R.style.d);
		FrameLayout layout = (FrameLayout) LayoutInflater.from(getActivityContext()).inflate(R.layout.bb, null);
		layout.findViewById(R.id.jc).setOnClickListener(new OpenPostClickListener(this));
		layout.findViewById(R.id.jd).setOnClickListener(new OpenOtherClickListener(this));
		// Both sizes come from the screen width: at 1080 px wide the dialog is 864 by 518 px (0.48
		// × 1080 = 518.4, truncated).
		promptDialog.setContentView(layout,
				new ViewGroup.LayoutParams((int) (DeviceInfo.getScreenWidth() * 0.8f),
						(int) (DeviceInfo.getScreenWidth() * 0.48f)));
		promptDialog.show();
	}
	
	/**
	 * Fills a tab straight from the database: type 1 through queryTopics with −1, types 2 and 3
	 * through getTopicList. The list is applied without sorting.
	 */
	private void loadTopics(int tabType)
	{
		List<FeedEntry> list = null;
		if (tabType == 1)
		{
			list = TopicDaoHelper.getInstance().queryTopics(tabType, -1);
		} else if (tabType == 2 || tabType == 3)
		{
			list = TopicDaoHelper.getInstance().getTopicList(tabType);
		}
		getAdapterByTab(tabType).replaceTopics(list);
	}
	
	/**
	 * Takes a tab type, not a pager index. Any type other than 1, 2 or 3 gives null.
	 */
	private TopicAdapter getAdapterByTab(int tab)
	{
		TopicAdapter adapter = null;
		switch (tab)
		{
		case 2:
			adapter = allTopicsAdapter;
			break;
		case 3:
			adapter = hotTopicsAdapter;
			break;
		case 1:
			adapter = myTopicsAdapter;
			break;
		}
		return adapter;
	}
	
	/**
	 * Matches by reference against each adapter's list view. A view that matches none falls back
	 * to allTopicsAdapter.
	 */
	private TopicAdapter findAdapterFor(PullToRefreshBase<ListView> refresh)
	{
		if (refresh == allTopicsAdapter.getListView())
		{
			return allTopicsAdapter;
		} else if (refresh == hotTopicsAdapter.getListView())
		{
			return hotTopicsAdapter;
		} else if (refresh == myTopicsAdapter.getListView())
		{
			return myTopicsAdapter;
		}
		return allTopicsAdapter;
	}
	
	@Override
	public void refreshPage()
	{
		// TopicPageChangeListener calls this on every tab switch. Index 0 uses parameter value 1,
		// and the other indices use 0.
		if (tabPager.getCurrentItem() == 0)
		{
			setParam(1, (byte) 0);
		} else
		{
			setParam(0, (byte) 0);
		}
	}
	
	@Override
	public void replaceTopics(List<FeedEntry> list, int tab, boolean more)
	{
		// tab is a tab type, and an unknown type is ignored. The list is sorted in place before
		// the more check, so the caller's list is reordered even when it is not shown.
		TopicAdapter adapter = getAdapterByTab(tab);
		if (adapter != null)
		{
			sortTopics(list, tab);
			// When more is false, the adapter keeps its entries and only the list view's j() is
			// called.
			if (more)
			{
				adapter.replaceTopics(list);
			} else
			{
				adapter.getListView().j();
			}
		}
	}

	@Override
	public void appendTopics(List<FeedEntry> list, int tab, boolean more)
	{
		// Same flow as replaceTopics, except that the sorted batch is added after the current
		// entries.
		TopicAdapter adapter = getAdapterByTab(tab);
		if (adapter != null)
		{
			sortTopics(list, tab);
			if (more)
			{
				adapter.appendTopics(list);
			} else
			{
				adapter.getListView().j();
			}
		}
	}

	/**
	 * Removes the entry from every tab.
	 */
	@Override
	public void removeTopic(FeedEntry feed)
	{
		allTopicsAdapter.removeTopic(feed);
		hotTopicsAdapter.removeTopic(feed);
		myTopicsAdapter.removeTopic(feed);
	}

	@Override
	public void updateTopic(FeedEntry feed)
	{
		// Updates the two adapters that are not at the current pager index. At index 2 it updates
		// types 2 and 3, at index 0 types 3 and 1, and at index 1 types 2 and 1.
		switch (tabPager.getCurrentItem())
		{
		case 2:
			allTopicsAdapter.updateTopic(feed);
			hotTopicsAdapter.updateTopic(feed);
			break;
		case 0:
			hotTopicsAdapter.updateTopic(feed);
			myTopicsAdapter.updateTopic(feed);
			break;
		case 1:
			allTopicsAdapter.updateTopic(feed);
			myTopicsAdapter.updateTopic(feed);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void addTopic(FeedEntry feed)
	{
		// A new entry goes to the top of allTopicsAdapter and myTopicsAdapter, and to
		// hotTopicsAdapter only when its kind is 2.
		allTopicsAdapter.prependTopic(feed);
		if (feed.getKind() == 2)
		{
			hotTopicsAdapter.prependTopic(feed);
		}
		myTopicsAdapter.prependTopic(feed);
	}

	private void sortTopics(List<FeedEntry> list, int tab)
	{
		// A null or empty list is left as it is, and a tab type outside 1 to 3 is not sorted.
		if (list != null && !list.isEmpty())
		{
			if (tab == 1)
			{
				Collections.sort(list, new ByIDescComparator(this));
			} else if (tab == 2)
			{
				Collections.sort(list, new ByPValueComparator(this));
			} else if (tab == 3)
			{
				Collections.sort(list, new ByQValueComparator(this));
			}
		}
	}
	
	/**
	 * a callback for tab types 2 and 3. It always asks for the adapter's display mode at cursor 0,
	 * and the request is queued with PageNavigator under this page's id.
	 */
	@Override
	public void a(PullToRefreshBase<ListView> base)
	{
		TopicAdapter topicAdapter = findAdapterFor(base);
		int q = 0;
		PageNavigator.getInstance().addRequest(pageId, TopicManager.getInstance().loadTopicPage(topicAdapter.getDisplayMode(), q));
	}
	
	/**
	 * b callback for tab types 2 and 3. Unlike a, which always sends cursor 0, it continues from
	 * the cursor computed from the loaded entries.
	 */
	@Override
	public void b(PullToRefreshBase<ListView> base)
	{
		TopicAdapter adapter = findAdapterFor(base);
		// Example: synced cursors 30, 12 and 0 give 12; 0 and negatives are skipped, as are pinned
		// and featured entries. With none found the cursor falls back to 0.
		int qValue = Integer.MAX_VALUE;
		// The smallest positive cursor among synced entries marks where the next page starts
		for (FeedEntry feed : adapter.getTopics())
		{
			if (feed.getSortOrder() != null && feed.getSortOrder() > 0 && feed.getSortOrder() < qValue &&
					!(feed.isPinned() || feed.isVerified()))
			{
				qValue = feed.getSortOrder();
			}
		}
		if (qValue == Integer.MAX_VALUE)
		{
			qValue = 0;
		}
		PageNavigator.getInstance().addRequest(pageId, TopicManager.getInstance().loadTopicPage(adapter.getDisplayMode(), qValue));
	}
	
	@Override
	public void onEnter(BasePage prev, Bundle data)
	{
		// Only the adapter at the current pager index is redrawn on return. The others are redrawn
		// when TopicPageChangeListener shows them.
		switch (tabPager.getCurrentItem())
		{
		case 0:
			allTopicsAdapter.notifyDataSetChanged();
			break;
		case 1:
			hotTopicsAdapter.notifyDataSetChanged();
			break;
		case 2:
			myTopicsAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		refreshUnreadBadge();
		// TopicPostWindow is page 38 and returns a Bundle with is_post_success. After a successful
		// post, the allTopicsAdapter and myTopicsAdapter lists scroll to the top, and
		// hotTopicsAdapter's list scrolls too only when returning from page 39.
		if (prev.getPageId().matches(39) ||
			prev.getPageId().matches(38))
		{
			if (data != null && data.getBoolean("is_post_success"))
			{
				((ListView) allTopicsAdapter.getListView().getRefreshableView()).smoothScrollToPosition(0);
				((ListView) myTopicsAdapter.getListView().getRefreshableView()).smoothScrollToPosition(0);
				if (prev.getPageId().matches(39))
				{
					((ListView) hotTopicsAdapter.getListView().getRefreshableView()).smoothScrollToPosition(0);
				}
			}
		} else if (prev.getPageId().matches(41))
		{
			// After returning from page 41, the prompt dialog opens only if
			// hasAgreedTopicIntroduce now returns true.
			if (UserPreferences.getInstance().hasAgreedTopicIntroduce())
			{
				showPromptDialog();
			}
		}
		super.onEnter(prev, data);
	}

	@Override
	public void onCountChanged(int type, int count)
	{
		// Only count type 2, the one read by refreshUnreadBadge, triggers an update. The badge is
		// then set by a ReloadTabTask posted through MessageHandler rather than inside this
		// callback.
		if (type == 2)
		{
			MessageHandler.post2(new ReloadTabTask(this));
		}
	}
}
