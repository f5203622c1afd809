/*
 * Dialog show listener that records in user preferences, as soon as the dialog appears, that the
 * GPS dialog was shown today.
 */
package com.dorratec.chat2;

import android.content.DialogInterface;

import com.dorratec.user.UserPreferences;

class DialogShowListener implements DialogInterface.OnShowListener {

	final MomentsPage host;

	DialogShowListener(MomentsPage host) {
		this.host = host;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		UserPreferences.getInstance().setShowedGpsDialogToday(true);
	}
}
