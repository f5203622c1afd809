/*
 * Hosts the upload feed list and exposes item and refresh operations that all go to the one
 * MomentListAdapter. That adapter's refresh events reach the caller's PageLoadListener through
 * UploadRefreshListener. setProcess keeps one UploadRowView per task message id, creating,
 * updating or removing rows by task status, and hides the row strip when it is empty.
 */
package com.dorratec.chat2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorratec.R;
import com.dorratec.db.generated.ConversationRecord;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.tabs.TabItem;
import com.lorlerex.ui.tabs.TabPagerView;
import com.lorlerex.util.UiUtils;
import com.libs.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * Single-page tab view for the upload feed: one MomentListAdapter tab inside a TabPagerView, plus a
 * lazily added row strip on top that shows in-flight uploads.
 */
public class UploadTabView extends FrameLayout {
	private TabPagerView pagerView;
	private LikeActionListener dataSource = null;
	/**
	 * Package-visible so UploadRefreshListener can call it; may be null.
	 */
	PageLoadListener callback = null;
	private int pageType = 0;
	private MomentListAdapter currentPage;

	private LinearLayout itemContainer;

	public UploadTabView(int pageType, Context context, LikeActionListener dataSource, PageLoadListener pl) {
		super(context);
		this.pageType = pageType;
		this.dataSource = dataSource;
		this.callback = pl;
		setupViews();
	}

	private void setupViews() {
		setBackgroundColor(ResourceUtils.getColor(R.color.ft));

		pagerView = new TabPagerView(getContext());
		pagerView.setIndicatorColor(ResourceUtils.getColor(R.color.b0));
		pagerView.setTabStyle(ResourceUtils.getColor(R.color.kd)
						, ResourceUtils.getColor(R.color.b0)
						, ResourceUtils.getColor(R.color.fr)
						, UiUtils.getGloberBoldFont());
		pagerView.setBadgeStyle(ResourceUtils.getColor(R.color.ax)
			, ResourceUtils.getColor(R.color.b0));

		currentPage = new MomentListAdapter(
			pageType,
			getContext(),
			dataSource, 
			ResourceUtils.getString(R.string.na), 
			1,
			new UploadRefreshListener(this));
		currentPage.refreshPending = false;
		pagerView.setTabs(new TabItem[] {currentPage});
		addView(pagerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP));
	}

	/**
	 * The list argument is ignored and page 1 is always reported.
	 */
	int getFirstPage(PullToRefreshBase<ListView> base) {
		return 1;
	}

	/**
	 * Like getPage, this ignores its argument and returns the single adapter.
	 */
	MomentListAdapter getActivePage(PullToRefreshBase<ListView> base) {
		return currentPage;
	}

	private MomentListAdapter getPage(int p) {
		return currentPage;
	}

	public void finishRefresh(int p) {
		currentPage.getListView().j();
	}

	public void stopLoading() {
		currentPage.getListView().k();
	}

	/**
	 * addItems replaces the page's items while setItems appends to them; both then call j() on the
	 * list view.
	 */
	public void addItems(List<ConversationRecord> items, int p) {
		MomentListAdapter plv = getPage(p);
		plv.replaceItems(items);
		plv.getListView().j();
	}

	public void setItems(List<ConversationRecord> items, int p) {
		MomentListAdapter plv = getPage(p);
		plv.appendItems(items);
		plv.getListView().j();
	}

	public void setRefreshMode(int p, com.libs.pulltorefresh.l mode) {
		MomentListAdapter plv = getPage(p);
		plv.getListView().setMode(mode);
	}

	public void addItemAt(ConversationRecord item, int p) {
		MomentListAdapter plv = getPage(p);
		plv.insertItem(0, item);
	}

	public void removeItem(ConversationRecord item) {
		currentPage.removeItem(item);
	}

	/**
	 * A nonzero p refreshes the item, while p of 0 updates it with false as the second argument.
	 */
	public void refreshItem(ConversationRecord item, int p) {
		if(p != 0) {
			currentPage.refreshItem(item);
		}else {
			currentPage.updateItem(item, false);
		}
	}

	public void refreshItem(ConversationRecord item) {
		currentPage.refreshItem(item);
	}

	public void insertItems(List<ConversationRecord> newItems) {
		currentPage.mergeItems(newItems);
	}

	/**
	 * Rows are keyed by messageId, ignoring case. Tasks missing a messageId or remoteUrl leave the
	 * rows untouched but still update the strip's visibility.
	 */
	public void setProcess(TaskState task) {
		ensureRowContainer();
		if(!TextUtils.isEmpty(task.messageId) 
			&& !TextUtils.isEmpty(task.remoteUrl)
			) {
			UploadRowView rowView = null;
			// Every child of itemContainer is cast to UploadRowView, as only this class adds to
			// it; rowView ends null when no id matches.
			for (int i = 0; i < itemContainer.getChildCount(); i++) {
				rowView = (UploadRowView)itemContainer.getChildAt(i);
				if(task.messageId.equalsIgnoreCase(rowView.task.messageId)) {
					break;
				}else {
					rowView = null;
				}
			}
			// A new row gets its progress before bindTask, since setProgress works on the views
			// alone, and then joins the strip.
			if(rowView == null) {
				rowView = createRow();
				rowView.setProgress(task.percent);
				rowView.bindTask(task);
				itemContainer.addView(rowView);
			}

			// Status 0 removes the row, so an unseen task with status 0 is added and removed in
			// the same call. Status 1 updates progress, and status 2 lets the row choose between
			// failure and removal. Other statuses, such as the 3 set on send, leave the row as it
			// was created.
			switch(task.status) {
			case 0:
				removeUploadRow(task);
				break;
			case 1:
				rowView.setProgress(task.percent);
				break;
			case 2:
				rowView.refreshOrRemove();
				break;
			}
		}

		if(itemContainer.getChildCount() == 0) {
			itemContainer.setVisibility(View.GONE);
		}else {
			itemContainer.setVisibility(View.VISIBLE);
		}
	}

	private void removeUploadRow(TaskState task) {
		UploadRowView rowView = null;
		// Only reached from setProcess after a row with this id was found or added.
		if(!TextUtils.isEmpty(task.messageId)) {
			for (int i = 0; i < itemContainer.getChildCount(); i++) {
				rowView = (UploadRowView)itemContainer.getChildAt(i);
				if(task.messageId.equalsIgnoreCase(rowView.task.messageId)) {
					break;
				}
			}
			if(rowView != null && itemContainer != null) {
				itemContainer.removeView(rowView);
			}
		}
	}

	private UploadRowView createRow() {
		UploadRowView rowView = new UploadRowView(this, getContext());
		return rowView;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	private void ensureRowContainer() {
		// Added after the pager, so the FrameLayout draws it above the list rather than under it.
		if(itemContainer == null) {
			itemContainer = new LinearLayout(getContext());
			itemContainer.setOrientation(LinearLayout.VERTICAL);

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
			addView(itemContainer, lp);
		}
	}

	public int getCurrentViewIndex() {
		return pagerView.getCurrentItem();
	}
}
