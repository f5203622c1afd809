/*
 * Entry points for Facebook and Twitter login and photo sharing. The Facebook calls use
 * SimpleFacebook for the current activity and call back at once if it is already logged in.
 * publishPhoto wraps the post in a PhotoPublisher, so the post runs only after login succeeds.
 * Each Twitter call replaces the static socialAuth adapter, which TwitterDialogListener reads back
 * through getSocialAuth to upload, so a second Twitter flow started early changes the adapter the
 * first one uploads through.
 */
package com.dorratec.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorratec.main.AppContext;
import com.libs.simplefacebook.SimpleFacebook;
import com.libs.socialauth.SocialAuthAdapter;

public class SocialShare {
	
	static SocialAuthAdapter socialAuth = null;
	
	public static void publishPhoto(String caption, final Bitmap photo, ShareCallback callback){
		loginFacebook(new PhotoPublisher(photo, caption, callback));
	}
	
	public static void loginFacebook(ShareCallback callback) {
		SimpleFacebook simpleFacebook = SimpleFacebook.getInstance(AppContext.getInstance().getActivity());
		if (simpleFacebook.isLogin()) {
			if (callback != null) {
				callback.onSuccess();
			}
		} else {
			simpleFacebook.login(new FacebookLoginListener(callback));
	    }
	}

	public static void shareTwitterPhoto(Context context, String message, String link, Bitmap img, ShareCallback callback){
		socialAuth = new SocialAuthAdapter(new TwitterDialogListener(callback, message, link, img));
		socialAuth.authorize(context, SocialAuthAdapter.Provider.TWITTER);
	}

	public static void loginTwitter(Context context, ShareCallback callback) {
		// With message, link and image all null, the listener reports success after authorization
		// without uploading.
		socialAuth = new SocialAuthAdapter(new TwitterDialogListener(callback, null, null, null));
		socialAuth.setShowDialogOnHasProvider(false);
		socialAuth.authorize(context, SocialAuthAdapter.Provider.TWITTER);
	}

	public static SocialAuthAdapter getSocialAuth() {
		return socialAuth;
	}
}
