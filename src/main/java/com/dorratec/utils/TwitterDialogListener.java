/*
 * Handles the outcome of the Twitter authorization dialog. Back, cancel and error report failure.
 * Completion reports success directly when message, link and image are all null; otherwise it
 * starts an asynchronous upload on the adapter from SocialShare.getSocialAuth, and UploadListener
 * reports the result. After setCancelled(true), every event is ignored.
 */
package com.dorratec.utils;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.libs.socialauth.DialogListener;
import com.libs.socialauth.SocialAuthError;

public final class TwitterDialogListener implements DialogListener {
	
	/**
	 * Package-private so UploadListener can report through it.
	 */
	ShareCallback callback = null;
	private String message = null;
	private String link = null;
	private Bitmap image = null;
	private boolean cancelled = false;
	
	public TwitterDialogListener(ShareCallback callback, String message, String link, Bitmap img){
		this.callback = callback;
		this.message = message;
		this.link = link;
		this.image = img;
	}
	
	public void setCancelled(boolean canceled) {
		this.cancelled = canceled;
	}
	
	@Override
	public void onBack() {
		if (!cancelled) {
			if (this.callback != null) this.callback.onFailure();
		}
	}
	
	@Override
	public void onCancel() {
		if (!cancelled) {
			if (this.callback != null) this.callback.onFailure();
		}
	}
	
	@Override
	public void onComplete(Bundle values) {
		if (!cancelled) {
			if (message == null && image == null && link == null) {
				if (this.callback != null) this.callback.onSuccess();
				return;
			}
			try {
				// An exception thrown while starting the upload becomes failure here; later
				// outcomes arrive at UploadListener.
				SocialShare.getSocialAuth().uploadImageAsync(this.message, this.link, this.image, 100, new UploadListener(this));
			} catch (Exception e) {
				if (this.callback != null) this.callback.onFailure();
			}
		}
	}
	
	@Override
	public void onError(SocialAuthError arg0) {
		if (!cancelled) {
			if (this.callback != null) this.callback.onFailure();
		}
	}
}
