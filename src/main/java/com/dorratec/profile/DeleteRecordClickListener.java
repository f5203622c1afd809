/*
 * Dialog click handler that deletes the chat group with the stored id through ChatDaoHelper,
 * whichever dialog button was pressed.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

import com.dorratec.db.helper.ChatDaoHelper;

class DeleteRecordClickListener implements DialogInterface.OnClickListener {
	final ProfilePage page;
	private String recordId = null;

	public DeleteRecordClickListener(ProfilePage page, String id) {
		this.recordId = id;
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ChatDaoHelper.getInstance().deleteGroupById(recordId);
	}
}
