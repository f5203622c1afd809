package com.libs.recyclerview;

/**
 * Stand-in for RecyclerView (v7) under the names this app uses: aw is RecyclerView.OnScrollListener.
 * a(rv, state) reports the scroll state (0 idle, 1 dragging, 2 settling), a(rv, dx, dy) each
 * scroll step.
 */
public abstract class aw {
	public void a(RecyclerView recyclerView, int newState) {
	}

	public void a(RecyclerView recyclerView, int dx, int dy) {
	}
}
