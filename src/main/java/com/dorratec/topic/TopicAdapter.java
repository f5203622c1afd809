/*
 * Adapts a list of FeedEntry topics for a pull-to-refresh list. When there are no topics, the list
 * holds one placeholder entry of kind 3, which renders as an empty-state view; adding real topics
 * removes it. Each entry's kind picks a row type. displayMode picks how topic rows are bound,
 * which empty-state art appears and which pull directions are allowed. configurePullView must run
 * before appendTopics or replaceTopics, because both call into the stored list view.
 */
package com.dorratec.topic;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorratec.R;
import com.dorratec.db.generated.FeedEntry;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.ui.tabs.PullListAdapter;
import com.libs.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends PullListAdapter {
	private List<FeedEntry> topics = null;
	/**
	 * Mode 1, 2 or 3 picks the row binding, the empty-state art and the pull mode; any other value
	 * leaves topic rows unbound.
	 */
	private int displayMode = 2;
	private TopicActionListener clickListener = null;
	private FeedEntry placeholder = null;
	/**
	 * Set only by configurePullView, and null until then.
	 */
	private PullToRefreshListView listView = null;
	private String category = "";
	private com.libs.pulltorefresh.o<ListView> refreshListener = null;
	private com.libs.pulltorefresh.p<ListView> loadMoreListener = null;
	private int sourceType = 0;

	public TopicAdapter(int sourceType, Context context, int mode, String name,
			List<FeedEntry> list, TopicActionListener listener,
			com.libs.pulltorefresh.o<ListView> l) {
		super(context);
		init(sourceType, context, mode, name, list, listener, l, null);
	}

	public TopicAdapter(int sourceType, Context context, int mode, String name,
			List<FeedEntry> list, TopicActionListener listener,
			com.libs.pulltorefresh.p<ListView> l) {
		super(context);
		init(sourceType, context, mode, name, list, listener, null, l);
	}

	/**
	 * A null list is replaced by a new list holding only the placeholder. A non-null list is kept
	 * by reference, so later edits here also change the caller's list.
	 */
	private void init(int sourceType, Context context, int mode, String name,
			List<FeedEntry> list, TopicActionListener listener,
			com.libs.pulltorefresh.o<ListView> l,
			com.libs.pulltorefresh.p<ListView> l2) {
		this.sourceType = sourceType;
		category = name;
		topics = list;
		displayMode = mode;
		clickListener = listener;
		if (topics == null) {
			topics = new ArrayList<FeedEntry>();
			addPlaceholder();
		}
		refreshListener = l;
		loadMoreListener = l2;
	}

	private void addPlaceholder() {
		if (placeholder == null) {
			placeholder = new FeedEntry();
			// kind 3 marks the empty-list placeholder
			placeholder.setKind(3);
		}
		topics.add(placeholder);
	}

	public void appendTopics(List<FeedEntry> list) {
		// listView.j() runs even for a null or empty list, before the early return.
		listView.j();
		if (list == null || list.isEmpty())
			return;

		// Dropping the placeholder first keeps the empty-state row from sitting above real topics.
		topics.remove(placeholder);
		topics.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Clearing first means a null or empty list leaves just the placeholder. Otherwise
	 * appendTopics adds the entries, and its removal of the placeholder finds nothing to remove.
	 */
	public void replaceTopics(List<FeedEntry> list) {
		topics.clear();
		if (list == null || list.isEmpty()) {
			addPlaceholder();
			listView.j();
			notifyDataSetChanged();
		} else
			appendTopics(list);
	}

	public void removeTopic(FeedEntry entry) {
		// Notifies only when the entry was present; like indexOf, remove matches by equals.
		if (topics.indexOf(entry) >= 0) {
			topics.remove(entry);
			notifyDataSetChanged();
		}
	}

	public void updateTopic(FeedEntry entry) {
		// The matched slot is overwritten with the passed instance, which matters when equals
		// matches a different object. The list is refreshed even when nothing matched.
		int index = topics.indexOf(entry);
		if (index >= 0)
			topics.set(index, entry);
		notifyDataSetChanged();
	}

	public void prependTopic(FeedEntry entry) {
		topics.add(0, entry);
		topics.remove(placeholder);
		notifyDataSetChanged();
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public List<FeedEntry> getTopics() {
		return topics;
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemTypeCount() {
		return 3;
	}

	/**
	 * Maps kind null or 1 to row type 0, kind 2 to 1, kind 3 to 2, and any other kind to 0,
	 * matching the three types from getItemTypeCount.
	 */
	@Override
	public int getItemType(int position) {
		FeedEntry entry = topics.get(position);
		if (entry.getKind() == null ||
				entry.getKind() == 1)
			return 0;
		else if (entry.getKind() == 2)
			return 1;
		else if (entry.getKind() == 3)
			return 2;
		return 0;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		View view = null;
		int type = getItemType(position);
		switch (type) {
		case 0:
		case 1:
			TopicItemView topicView = null;
			// A recycled view is reused only if it is a TopicItemView, so the placeholder's
			// LinearLayout never carries a topic.
			if (convertView == null || !(convertView instanceof TopicItemView)) {
				topicView = new TopicItemView(sourceType, context);
				view = topicView;
				view.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.FILL_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
			} else {
				topicView = (TopicItemView) convertView;
				view = topicView;
			}

			// Mode 1 binds by row type, mode 2 always uses bindTopicItem and mode 3 always uses
			// bindTopicItemWithState; any other mode returns the view unbound.
			switch (displayMode) {
			case 1:
				if (type == 0)
					bindTopicItem(topicView, position);
				else if (type == 1)
					bindTopicItemWithState(topicView, position);
				break;
			case 2:
				bindTopicItem(topicView, position);
				break;
			case 3:
				bindTopicItemWithState(topicView, position);
				break;
			default:
				break;
			}
			break;
		case 2:
			view = createEmptyView();
			break;
		default:
			break;
		}
		return view;
	}

	/**
	 * This path passes false as the public flag and hides the options, while
	 * bindTopicItemWithState passes the entry's isPublic.
	 */
	private void bindTopicItem(TopicItemView topicView, int position) {
		topicView.setBackgroundResource(R.drawable.u7);
		topicView.setOnTopicItemClickListener(clickListener);
		topicView
				.bindTopic(topics.get(position), displayMode, false);
		topicView.hideOptions();
	}

	private void bindTopicItemWithState(TopicItemView topicView,
			int position) {
		topicView.setBackgroundResource(R.drawable.u7);
		FeedEntry entry = topics.get(position);
		topicView.setOnTopicItemClickListener(clickListener);
		topicView.bindTopic(entry, displayMode,
				entry.isPublic());
	}

	private LinearLayout createEmptyView() {
		LinearLayout layout = new LinearLayout(context);
		int topMargin = context.getResources().getDimensionPixelSize(
				R.dimen.p6);
		layout.setPadding(0, topMargin, 0, 0);
		layout.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView picture = new ImageView(context);
		layout.addView(picture);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = context.getResources().getDimensionPixelOffset(
				R.dimen.p3);
		params.rightMargin = context.getResources().getDimensionPixelSize(
				R.dimen.p6);
		params.leftMargin = context.getResources().getDimensionPixelSize(
				R.dimen.p6);
		SpaTextView textView = new SpaTextView(context);
		textView.setTextColor(context.getResources().getColor(R.color.fs));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
				.getDimensionPixelSize(R.dimen.p5));
		textView.setGravity(Gravity.CENTER);
		layout.addView(textView, params);
		// Modes 1, 2 and 3 each set their own image and text; any other mode leaves both empty.
		switch (displayMode) {
		case 1:
			picture.setImageDrawable(ResourceUtils
					.getDrawable(R.drawable.a2d));
			textView.setText(ResourceUtils
					.getString(R.string.pr));
			break;
		case 2:
			picture.setImageDrawable(ResourceUtils
					.getDrawable(R.drawable.a2e));
			textView.setText(ResourceUtils
					.getString(R.string.pp));
			break;
		case 3:
			picture.setImageDrawable(ResourceUtils
					.getDrawable(R.drawable.a2f));
			textView.setText(ResourceUtils
					.getString(R.string.pq));
			break;
		}
		return layout;
	}

	@Override
	public int getItemCount() {
		return topics.size();
	}

	@Override
	public String getTitle() {
		return category;
	}

	@Override
	public void select() {
	}

	@Override
	public void deselect() {
	}

	@Override
	public com.libs.pulltorefresh.l getPullMode() {
		// Mode 1 allows pulling from the start only, modes 2 and 3 allow both ends, and any other
		// mode falls back to the start.
		return displayMode == 1 ? com.libs.pulltorefresh.l.PULL_FROM_START: (displayMode == 2 || displayMode == 3 )? com.libs.pulltorefresh.l.BOTH: com.libs.pulltorefresh.l.PULL_FROM_START;
	}

	@Override
	public void configurePullView(PullToRefreshListView l) {
		listView = l;
		// A refresh listener takes priority; the load-more listener is installed only when no
		// refresh listener was given.
		if (refreshListener != null)
			listView.setOnRefreshListener(refreshListener);
		else if (loadMoreListener != null)
			listView.setOnRefreshListener(loadMoreListener);
	}

	@Override
	public boolean isEmpty() {
		if (topics.isEmpty())
			return true;
		// Only the first entry is checked, because adding real topics removes the placeholder;
		// calling equals on the constant keeps a null kind from failing.
		return Integer.valueOf(3).equals(topics.get(0).getKind());
	}

	public PullToRefreshListView getListView() {
		return listView;
	}
}
