/*
 * Forwards a tap on the topic header avatar to the view's TopicEventListener, which is read at
 * click time; nothing happens while none is set.
 */
package com.dorratec.topic;

import android.view.View;

class DiscussClickListener implements View.OnClickListener{
	
	final TopicView owner;
	DiscussClickListener(TopicView owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (owner.discussListener != null) {
			owner.discussListener.onTopicProfileClick(owner.topic);
		}
	}

}
