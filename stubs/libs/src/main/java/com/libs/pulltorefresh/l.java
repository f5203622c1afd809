package com.libs.pulltorefresh;

/**
 * Stand-in for Android-PullToRefresh under the names this app uses: l is the pull Mode. Its
 * constants are the PullToRefreshBase.Mode values, which implement it.
 */
public interface l {
	l DISABLED = PullToRefreshBase.Mode.DISABLED;
	l PULL_FROM_START = PullToRefreshBase.Mode.PULL_FROM_START;
	l PULL_FROM_END = PullToRefreshBase.Mode.PULL_FROM_END;
	l BOTH = PullToRefreshBase.Mode.BOTH;
}
