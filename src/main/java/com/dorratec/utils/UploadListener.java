/*
 * Maps the Twitter upload result to the parent listener's callback: a null result or 200 counts as
 * success, and any other status or error counts as failure. Nothing is reported when the parent
 * has no callback.
 */
package com.dorratec.utils;

import com.libs.socialauth.SocialAuthError;
import com.libs.socialauth.SocialAuthListener;

class UploadListener implements SocialAuthListener<Integer> {
	
	final TwitterDialogListener parent;
	
	UploadListener(TwitterDialogListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onExecute(String arg0, Integer arg1) {
		this.onUploadResult(arg0, arg1);
	}
	
	public void onUploadResult(String provider, Integer res){
		if(parent.callback != null){
			if (res == null || res.intValue() == 200) { // code == 200, ok
				parent.callback.onSuccess();
			} else {
				parent.callback.onFailure();
			}
		}
	}
	
	@Override
	public void onError(SocialAuthError arg0) {
		if(parent.callback != null){
			parent.callback.onFailure();
		}
	}
}
