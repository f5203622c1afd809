/*
 * Confirm-button handler for DialogUtil.showConfirmDialog that updates the contact's stored state,
 * then forwards the same click to an optional listener.
 */
package com.dorratec.utils;

import android.content.DialogInterface;

import com.dorratec.contact.ContactManager;
import com.dorratec.db.generated.CachedBlob;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.db.helper.ContactHandler;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final String contactUid;
	final DialogInterface.OnClickListener listener;

	ConfirmClickListener(String contactUid, DialogInterface.OnClickListener listener) {
		this.contactUid = contactUid;
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ChatDaoHelper.getInstance().deleteGroup(this.contactUid);
		ContactHandler.getInstance().setContactType(this.contactUid, 5);
		// Integer.valueOf throws NumberFormatException unless contactUid is a decimal integer. It
		// runs after the two storage calls, so those would already have taken effect.
		ContactManager.getInstance().queryProfile(
				Integer.valueOf(this.contactUid), (CachedBlob) null); 

		if (listener != null) {
			listener.onClick(dialog, which);
		}
	}
}
