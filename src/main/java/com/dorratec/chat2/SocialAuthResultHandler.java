/*
 * ShareCallback for one sign-in attempt. Success dismisses the progress dialog, marks the provider
 * selected and redraws its status row. Failure clears the selection and posts a
 * ShowAuthFailureDialogTask. Both paths reset authInProgress so requestAuth accepts a new attempt.
 */
package com.dorratec.chat2;

import com.dorratec.utils.ShareCallback;
import com.lorlerex.util.MessageHandler;

class SocialAuthResultHandler implements ShareCallback {

	final SocialPostComposer owner;
	final int provider;
	
	SocialAuthResultHandler(SocialPostComposer owner, int accountId) {
		this.owner = owner;
		this.provider = accountId;
	}

	@Override
	public void onSuccess() {
		if(owner.progressDialog != null) {
			owner.progressDialog.dismiss();
			owner.progressDialog = null;
		}

		// Provider 1 updates status row 1; any other value updates row 0.
		if(provider == 1) {
			owner.twitterSelected = true;
			owner.updateStatus(owner.twitterSelected, 1);
		} else {
			owner.fbSelected = true;
			owner.updateStatus(owner.fbSelected, 0);
		}
		
		owner.authInProgress = false;
	}

	@Override
	public void onFailure() {
		if(provider == 1)
			owner.twitterSelected = false;
		else
			owner.fbSelected = false;
		owner.authInProgress = false;
		// The failure dialog is built in a posted task, which also replaces whatever
		// progressDialog still holds.
		MessageHandler.post2(new ShowAuthFailureDialogTask(this));
	}
}
