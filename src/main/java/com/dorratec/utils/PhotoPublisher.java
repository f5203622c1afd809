/*
 * Chains a Facebook login to a photo post. Used as the login callback, its onSuccess builds a
 * Photo from the bitmap and caption and publishes it with SimpleFacebook for the current activity.
 * FacebookPublishListener then reports the publish result to the wrapped callback, while a login
 * failure goes straight to that callback's onFailure.
 */
package com.dorratec.utils;

import android.graphics.Bitmap;

import com.dorratec.main.AppContext;
import com.libs.simplefacebook.SimpleFacebook;
import com.libs.simplefacebook.entities.Photo;

final class PhotoPublisher implements ShareCallback {

		final Bitmap photo;
		final String caption;
		final ShareCallback callback;

		PhotoPublisher(Bitmap photo, String caption, ShareCallback callback){
			this.photo = photo;
			this.caption = caption;
			this.callback = callback;
		}

		@Override
		public void onSuccess() {
			SimpleFacebook simpleFacebook = SimpleFacebook.getInstance(AppContext.getInstance().getActivity());
			Photo photoEntity = new Photo.Builder()
			.setImage(this.photo)
			.setName(this.caption).build();
			simpleFacebook.publish(photoEntity, false, new FacebookPublishListener(this));
		}
		@Override
		public void onFailure() {
			if (this.callback != null) {
				this.callback.onFailure();
			}
		}
	}
