/*
 * Plain holder that wraps a row view from TopicRecyclerView and keeps the adapter that made it.
 */
package com.dorratec.topic;

import android.view.View;

import com.libs.recyclerview.RecyclerView;

class TopicViewHolder extends RecyclerView.ViewHolder{

    final  TopicAdapter2 adapter;
	public TopicViewHolder(TopicAdapter2 adapter,View itemView) {
		super(itemView);
		this.adapter = adapter;
	}

}
