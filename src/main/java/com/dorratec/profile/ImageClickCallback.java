/*
 * Forwards an image-ready event from the head gallery to the container's OnHeadClickListener, and
 * does nothing while none is set.
 */
package com.dorratec.profile;

import com.dorratec.ui.imageview.LoadingImageView;

class ImageClickCallback implements ImageLoadListener {
	final ProfileContainerView owner;

	ImageClickCallback(ProfileContainerView owner) {
		this.owner = owner;
	}

	@Override
	public void onImageReady(LoadingImageView view) {
		if (owner.headClickListener != null) {
			owner.headClickListener.onHeadClick();
		}
	}
}
