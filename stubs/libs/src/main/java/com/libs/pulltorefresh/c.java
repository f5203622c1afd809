package com.libs.pulltorefresh;

/**
 * Stand-in for the app's pull helper callback that came with its Android-PullToRefresh copy:
 * a(deltaY, scrollY, finished) reports each finger move over the list (deltaY > 0 when the finger
 * moves down) with the list's scroll position (0 at the top, negative below it), a() the release.
 */
public interface c {
	void a(int deltaY, int scrollY, boolean finished);

	void a();
}
