package com.libs.pulltorefresh;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for Android-PullToRefresh's PullToRefreshListView under the names this app uses: a
 * PullToRefreshBase around a ListView. The app's pull helper (b) watches its touches.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	b touchObserver;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, l mode) {
		super(context, mode);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		// Unlike the library, this list gets no android.R.id.list id.
		return new ListView(context);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (touchObserver != null) {
			touchObserver.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
}
