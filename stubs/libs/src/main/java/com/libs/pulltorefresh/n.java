package com.libs.pulltorefresh;

import android.view.View;

/**
 * Stand-in for Android-PullToRefresh under the names this app uses: n is OnPullEventListener,
 * told of each state change of a pull and the end it comes from.
 */
public interface n<V extends View> {
	void a(PullToRefreshBase<V> refreshView, t state, l direction);
}
