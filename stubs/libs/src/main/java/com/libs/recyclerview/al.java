package com.libs.recyclerview;

import android.view.ViewGroup;

/**
 * Stand-in for RecyclerView (v7) under the names this app uses: al is RecyclerView.Adapter.
 * a(ViewGroup, int) creates a holder, a(holder, int) binds it, a() counts the items, a(int) gives
 * an item's view type and d() tells the attached RecyclerView that the data changed.
 */
public abstract class al<VH extends bh> {
	RecyclerView owner;

	public abstract VH a(ViewGroup parent, int viewType);

	public abstract void a(VH holder, int position);

	public abstract int a();

	public int a(int position) {
		return 0;
	}

	/** notifyDataSetChanged: every item is created or rebound on the next layout. */
	public void d() {
		// Only the last RecyclerView given this adapter is told; RecyclerView notifies every
		// attached one.
		if (owner != null) {
			owner.dataChanged();
		}
	}
}
