/*
 * Drives a LoadingImageView around an image load and forwards each outcome to an optional
 * BitmapCallback. On start with showLoading set, an empty uri clears the bitmap. Otherwise, when
 * reload is set or no bitmap is shown yet, the view gets progress 0 and createContentView, unless
 * g_2.a().a(imageUri, null) returns true, in which case the bitmap is only cleared. Failure and b
 * report a null bitmap, and success with a bitmap calls updateShader before the callback.
 */
package com.dorratec.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.dorratec.ui.imageview.LoadingImageView;
import com.libs.c.b.g_2;

class LoadingListener implements com.libs.c.b.f.a{

	private BitmapCallback callback = null;
	private boolean showLoading = false;
	private boolean reload = false;

	public LoadingListener(BitmapCallback callback, boolean showLoading, boolean reload){
		this.callback = callback;
		this.showLoading = showLoading;
		this.reload = reload;
	}

	/**
	 * This form leaves reload off, so an already shown bitmap is kept on start.
	 */
	public LoadingListener(BitmapCallback callback, boolean showLoading){
		this(callback, showLoading, false);
	}

	@Override
	public void a(String imageUri, View view) {
		if(view instanceof LoadingImageView){
			if(this.showLoading){
				final LoadingImageView imageView = (LoadingImageView) view;
				if(TextUtils.isEmpty(imageUri)){
					imageView.setImageBitmap(null);
					imageView.updateShader();
				} else if(this.reload || imageView.getImageBitmap() == null){
					if(this.reload){
						// Reload drops the current bitmap first, so the null check above no longer
						// protects it.
						imageView.setImageBitmap(null);
					}
					if(!g_2.a().a(imageUri, (com.libs.c.b.e.b) null)) {
						imageView.setProgress(0f);
						imageView.createContentView();
					} else {
						imageView.setImageBitmap(null);
					}
				}
			}
		}
	}
	@Override
	public void a(String imageUri, View view, com.libs.c.b.a.b failReason) {
		if(this.callback != null){
			this.callback.onBitmapLoaded(imageUri, view, null);
		}
	}
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// Other view types and loads without showLoading skip straight to the callback.
		if(view instanceof LoadingImageView){
			if(loadedImage != null && this.showLoading){
				((LoadingImageView) view).updateShader();
			}
		}
		if(this.callback != null){
			this.callback.onBitmapLoaded(imageUri, view, loadedImage);
		}
	}
	@Override
	public void b(String imageUri, View view) {
		if(this.callback != null){
			this.callback.onBitmapLoaded(imageUri, view, null);
		}
	}
}
