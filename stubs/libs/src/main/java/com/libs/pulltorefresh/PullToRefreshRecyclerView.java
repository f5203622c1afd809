package com.libs.pulltorefresh;

import android.content.Context;

import com.libs.recyclerview.RecyclerView;

/**
 * Stand-in for the PullToRefreshRecyclerView extension of Android-PullToRefresh this app uses: a
 * PullToRefreshBase around a RecyclerView.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {
	public PullToRefreshRecyclerView(Context context) {
		super(context);
	}

	public PullToRefreshRecyclerView(Context context, l mode) {
		super(context, mode);
	}

	@Override
	protected RecyclerView createRefreshableView(Context context) {
		return new RecyclerView(context);
	}
}
