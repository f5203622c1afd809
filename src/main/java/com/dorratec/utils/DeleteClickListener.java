/*
 * Delete-confirmation handler from DialogUtil.showDeleteConfirmDialog: it calls removeContact,
 * cancelQuery and clearConversation for the contact id, then notifies the optional Callback.
 */
package com.dorratec.utils;

import android.content.DialogInterface;

import com.dorratec.chat2.MessageManager;
import com.dorratec.contact.ContactManager;
import com.dorratec.db.helper.ContactHandler;

final class DeleteClickListener implements DialogInterface.OnClickListener {
	final int contactUid;
	final Callback callback;

	DeleteClickListener(int contactUid, Callback callback) {
		this.contactUid = contactUid;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ContactHandler.getInstance().removeContact(
				String.valueOf(this.contactUid));
		ContactManager.getInstance().cancelQuery(this.contactUid, null);

		MessageManager.getInstance().clearConversation(
				String.valueOf(this.contactUid));

		// onComplete runs only after all three calls return; a null callback is skipped.
		if (callback != null) {
			callback.onComplete();
		}
	}
}
