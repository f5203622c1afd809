package com.libs.pulltorefresh;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Stand-in for the app's pull helper that came with its Android-PullToRefresh copy: watches the
 * finger over one PullToRefreshListView at a time and reports each move, with the list's scroll
 * position, and each release to its callback (c).
 */
public class b {
	private PullToRefreshListView view;
	private c callback;
	private boolean tracking;
	private float lastY;

	public b(PullToRefreshListView view) {
		a(view);
	}

	public void a(PullToRefreshListView view) {
		if (this.view != null) {
			this.view.touchObserver = null;
		}
		this.view = view;
		view.touchObserver = this;
		tracking = false;
	}

	public void a(c callback) {
		this.callback = callback;
	}

	void onTouch(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			tracking = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (tracking && callback != null) {
				int deltaY = (int) (ev.getY() - lastY);
				if (deltaY != 0) {
					callback.a(deltaY, scrollY(), false);
				}
			}
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (tracking && callback != null) {
				callback.a(0, scrollY(), true);
				callback.a();
			}
			tracking = false;
			break;
		}
	}

	/** 0 with the list at its top, the first row's (negative) offset below it, MIN_VALUE further down. */
	private int scrollY() {
		ListView list = view.getRefreshableView();
		if (list.getChildCount() == 0) {
			return 0;
		}
		if (list.getFirstVisiblePosition() > 0) {
			return Integer.MIN_VALUE;
		}
		View first = list.getChildAt(0);
		return first.getTop() - list.getPaddingTop();
	}
}
