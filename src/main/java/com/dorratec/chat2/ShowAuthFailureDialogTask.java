/*
 * Runnable posted after a failed sign-in. It dismisses any dialog held in the composer's
 * progressDialog, builds a one-button dialog from string resources in its place, and shows it.
 */
package com.dorratec.chat2;

import com.dorratec.R;
import com.dorratec.utils.DialogUtil;

class ShowAuthFailureDialogTask implements Runnable {

	final SocialAuthResultHandler callback;
	
	ShowAuthFailureDialogTask(SocialAuthResultHandler callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if(callback.owner.progressDialog != null)
			callback.owner.progressDialog.dismiss();
		// Stored in the same field, so the composer's onDetachedFromWindow dismisses this dialog
		// too.
		callback.owner.progressDialog = DialogUtil.createOneButtonDialog(
				callback.owner.getContext(), 
				R.string.bd, 
				R.string.p1, 
				null);
		callback.owner.progressDialog.show();
	}
}
