package com.libs.pulltorefresh;

import android.view.View;

/**
 * Stand-in for Android-PullToRefresh under the names this app uses: o is OnRefreshListener, told
 * of a refresh from either end.
 */
public interface o<V extends View> {
	void a(PullToRefreshBase<V> refreshView);
}
