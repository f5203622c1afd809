/*
 * Cancel handler for the sign-in progress dialog that SocialPostComposer.requestAuth shows. For
 * provider 1 it marks the Twitter auth listener and adapter as cancelled and disconnects Twitter.
 * For any provider it then dismisses the dialog, clears that provider's selection and resets
 * authInProgress so another sign-in can start.
 */
package com.dorratec.chat2;

import android.content.DialogInterface;

import com.dorratec.utils.SocialShare;
import com.dorratec.utils.TwitterDialogListener;
import com.libs.socialauth.SocialAuthAdapter;

class ShareCancelListener implements DialogInterface.OnCancelListener {
	
	final SocialPostComposer owner;
	final int provider;
	
	ShareCancelListener(SocialPostComposer owner, int provider) {
		this.owner = owner;
		this.provider = provider;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(provider == 1) {
			SocialAuthAdapter socialAuth = SocialShare.getSocialAuth();
			if(null != socialAuth){
				((TwitterDialogListener)socialAuth.getListener()).setCancelled(true);
				socialAuth.setIsCancelAuth(true);
				socialAuth.disconnectProvider(SocialAuthAdapter.Provider.TWITTER);
			}			
		}
		
		// The field is nulled after dismissal, so ShowAuthFailureDialogTask skips dismissing it
		// again.
		if(owner.progressDialog != null) {
			owner.progressDialog.dismiss();
			owner.progressDialog = null;
		}
		// Any provider other than 1 is treated as Facebook.
		if(provider == 1)
			owner.twitterSelected = false;
		else
			owner.fbSelected = false;
		owner.authInProgress = false;
	}
}
