/*
 * Callback interface through which UploadTipsView reports a tap on its action button.
 */
package com.dorratec.profile;

public interface TakePhotoListener {
	
	void onTakePhotoClick();
	
}
