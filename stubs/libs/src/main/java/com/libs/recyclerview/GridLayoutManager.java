package com.libs.recyclerview;

import android.content.Context;
import android.util.SparseIntArray;

/**
 * Stand-in for RecyclerView (v7) GridLayoutManager under the names this app uses: items in rows
 * (or columns) of spanCount cells. a(size, position) makes the item at position take a row of its
 * own, size pixels across; a() drops those again.
 */
public class GridLayoutManager extends LinearLayoutManager {
	private final int spanCount;
	private final SparseIntArray fullSpans = new SparseIntArray();

	public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
		this.spanCount = spanCount;
	}

	public void a(int size, int position) {
		fullSpans.put(position, size);
		changed();
	}

	public void a() {
		fullSpans.clear();
		changed();
	}

	@Override
	int spanCount() {
		return spanCount;
	}

	@Override
	int fullSpanSize(int position) {
		return fullSpans.get(position, -1);
	}
}
