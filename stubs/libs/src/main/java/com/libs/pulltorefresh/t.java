package com.libs.pulltorefresh;

/**
 * Stand-in for Android-PullToRefresh under the names this app uses: t is the pull State, which
 * the PullToRefreshBase.State values implement.
 */
public interface t {
}
