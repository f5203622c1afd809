/*
 * Clickable-span handler from TopicView.bindTopicInfo that calls onItemEdit with the bound entry
 * when an item listener is set; TopicItemClickListener leaves that callback empty.
 */
package com.dorratec.topic;

import android.view.View;

import com.dorratec.db.generated.FeedEntry;
import com.lorlerex.util.SpanClickListener;

class ItemActionClickListener implements SpanClickListener{
	
	final TopicView owner;
	final FeedEntry topic;
	ItemActionClickListener(TopicView owner,FeedEntry topic){
		this.owner = owner;
		this.topic = topic;
	}
	@Override
	public void onSpanClick(View widget) {
		if (owner.itemClickListener != null) {
			owner.itemClickListener.onItemEdit(topic);
		}
	}

}
