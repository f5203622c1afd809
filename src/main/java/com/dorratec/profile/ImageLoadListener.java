/*
 * Callback interface that receives a LoadingImageView once its image is ready.
 */
package com.dorratec.profile;

import com.dorratec.ui.imageview.LoadingImageView;

public interface ImageLoadListener {
	
	void onImageReady(LoadingImageView imageView);
}
