/*
 * List handler for DialogUtil.createRecordActionDialog; a null callback makes every click do
 * nothing.
 */
package com.dorratec.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorratec.db.generated.FeedEntry;

final class RecordClickListener implements DialogInterface.OnClickListener {
	final RecordActionCallback callback;
	final boolean isSelf;
	final FeedEntry feedEntry;
	final Activity activity;
	
	RecordClickListener(RecordActionCallback callback, boolean isSelf, FeedEntry feedEntry, Activity activity) {
		this.callback = callback;
		this.isSelf = isSelf;
		this.feedEntry = feedEntry;
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			// Only index 0 acts: self entries get onSecondaryAction and other entries get
			// onPrimaryAction. Index 1, and any other index, does nothing.
			switch (which) {
				case 0:
					if (isSelf) {
						callback.onSecondaryAction(feedEntry);
					} else {
						callback.onPrimaryAction(feedEntry);
					}
					break;
				default:
					break;
			}
		}
	}

}
