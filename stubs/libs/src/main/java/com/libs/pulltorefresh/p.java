package com.libs.pulltorefresh;

import android.view.View;

/**
 * Stand-in for Android-PullToRefresh under the names this app uses: p is OnRefreshListener2;
 * a() is told of a pull from the start, b() of a pull from the end.
 */
public interface p<V extends View> {
	void a(PullToRefreshBase<V> refreshView);

	void b(PullToRefreshBase<V> refreshView);
}
