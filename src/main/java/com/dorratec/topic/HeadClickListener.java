/*
 * Click handler for one avatar in AvatarRowView. It holds that avatar's reply entry and passes it
 * to the list's OnHeadClickListener, which is looked up at click time, so a listener set later
 * still applies.
 */
package com.dorratec.topic;

import android.view.View;

import com.dorratec.db.generated.ActivityEntry;

class HeadClickListener implements View.OnClickListener{
	
	 final TopicRecyclerView topicList;
	private ActivityEntry reply = null;
	public HeadClickListener(TopicRecyclerView topicList,ActivityEntry reply) {
		this.topicList = topicList;
		this.reply = null;
		this.reply = reply;
	}
	@Override
	public void onClick(View v) {
		if(topicList.headClickListener!=null)
			topicList.headClickListener.onHeadClick(reply);
	}

}
