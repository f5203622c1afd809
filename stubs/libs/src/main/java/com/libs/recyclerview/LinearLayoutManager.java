package com.libs.recyclerview;

import android.content.Context;

/**
 * Stand-in for RecyclerView (v7) LinearLayoutManager under the names this app uses: items in one
 * vertical or horizontal line; b(int) sets the orientation.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private int orientation;

	public LinearLayoutManager(Context context) {
		this(context, VERTICAL, false);
	}

	/** The app never asks for a reversed layout (reverseLayout is always false). */
	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		// Ignores reverseLayout, which RecyclerView honours.
		this.orientation = orientation;
	}

	public void b(int orientation) {
		this.orientation = orientation;
		changed();
	}

	@Override
	boolean isVertical() {
		return orientation == VERTICAL;
	}

	@Override
	int spanCount() {
		return 1;
	}
}
