/*
 * Applies a loaded reply list to TopicView: a refresh replaces the shown replies and any other
 * load appends them; a null list acts as empty in both cases.
 */
package com.dorratec.topic;

import java.util.List;

class ReplyListUpdater implements Runnable{
	final DataLoadCallback owner;
	final boolean refresh;
	final List replies;
	ReplyListUpdater(DataLoadCallback owner,boolean refresh,List replies){
		this.owner= owner;
		this.refresh = refresh;
		this.replies = replies;
	}
	
	@Override
	public void run() {
		if(refresh){
			owner.window.topicView.replaceReplies(replies);
		}
		else{
			owner.window.topicView.appendReplies(replies);	
		}
	}

}
