package com.libs.recyclerview;

import android.view.View;

/**
 * Stand-in for RecyclerView (v7) under the names this app uses: the top-level ViewHolder is
 * RecyclerView.ViewHolder.
 */
public abstract class ViewHolder extends RecyclerView.ViewHolder {
	public ViewHolder(View itemView) {
		super(itemView);
	}
}
