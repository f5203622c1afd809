package com.libs.recyclerview;

import android.view.View;

/**
 * Stand-in for RecyclerView (v7) under the names this app uses: bh is RecyclerView.ViewHolder,
 * holding one item view ({@code d}) and the adapter position it was last bound to ({@code e()}).
 */
public abstract class bh {
	public final View d;
	int position = -1;
	int viewType;

	public bh(View itemView) {
		if (itemView == null) {
			throw new IllegalArgumentException("itemView may not be null");
		}
		d = itemView;
	}

	/** The adapter position this holder was last bound to. */
	public final int e() {
		return position;
	}
}
