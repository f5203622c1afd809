package com.libs.recyclerview;

/**
 * Stand-in for RecyclerView (v7) under the names this app uses: the top-level Adapter is
 * RecyclerView.Adapter over the top-level ViewHolder.
 */
public abstract class Adapter extends RecyclerView.Adapter<ViewHolder> {
}
