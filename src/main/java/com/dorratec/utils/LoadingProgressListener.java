/*
 * Turns progress counts into a fraction passed to LoadingImageView.setProgress; other views are
 * ignored. With a total of zero, the float division yields NaN or infinity instead of throwing.
 */
package com.dorratec.utils;

import android.view.View;

import com.dorratec.ui.imageview.LoadingImageView;

class LoadingProgressListener implements com.libs.c.b.f.b{
	@Override
	public void a(String imageUri, View view, int current, int total) {
		if(view instanceof LoadingImageView){
			LoadingImageView imageView = (LoadingImageView) view;
			float percent = (float)current / (float) total;
			imageView.setProgress(percent);
		}
	}
}
