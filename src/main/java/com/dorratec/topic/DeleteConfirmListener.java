/*
 * Positive button handler of the delete confirmation built by MoreDialogListener: it removes the
 * topic through TopicManager with no cached blob, then leaves the detail page.
 */
package com.dorratec.topic;

import android.content.DialogInterface;

import com.dorratec.db.generated.CachedBlob;
import com.dorratec.db.generated.FeedEntry;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener{
	final MoreDialogListener listener;
	final FeedEntry topic;
	DeleteConfirmListener(MoreDialogListener listener,FeedEntry topic){
		this.listener = listener;
		this.topic = topic;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//删除
		TopicManager.getInstance().removeTopic(
				topic, (CachedBlob) null);
		// Going back runs only after removeTopic has returned.
		listener.window.getPageContext().goBack(true);
	
	}

}
