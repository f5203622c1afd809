/*
 * Callback for the photo publish started by uploadImage; success and failure both do nothing.
 */
package com.dorratec.chat2;

import com.dorratec.utils.ShareCallback;

class ImageUploadCallbackB implements ShareCallback {
	final ImageUploadWindow owner;

	ImageUploadCallbackB(ImageUploadWindow ivw)
	{owner = ivw;
	}

	@Override
	public void onSuccess()
	{
	}

	@Override
	public void onFailure()
	{
	}
}
