/*
 * Clickable-span handler from TopicView.bindTopicInfo that calls onItemSelected with the bound
 * entry when an item listener is set; on the detail page this opens the topic's profile.
 */
package com.dorratec.topic;

import android.view.View;

import com.dorratec.db.generated.FeedEntry;
import com.lorlerex.util.SpanClickListener;

class ReplyClickListener implements SpanClickListener{
	
	final TopicView owner;
	final FeedEntry topic;
	ReplyClickListener(TopicView owner,FeedEntry topic){
		this.owner = owner;
		this.topic = topic;
	}
	@Override
	public void onSpanClick(View widget) {
		if (owner.itemClickListener != null) {
			owner.itemClickListener.onItemSelected(topic);
		}
	}

}
