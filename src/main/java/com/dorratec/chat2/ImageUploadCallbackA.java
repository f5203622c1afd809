/*
 * Callback for the Twitter photo share; success and failure both do nothing, so the page stays
 * unchanged.
 */
package com.dorratec.chat2;

import com.dorratec.utils.ShareCallback;

class ImageUploadCallbackA implements ShareCallback {
	final ImageUploadWindow owner;

	ImageUploadCallbackA(ImageUploadWindow ivw)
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
