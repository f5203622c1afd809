/*
 * Receives a loaded bitmap for a SquareCardView's head image. It applies the bitmap only if its
 * URL still equals the card's loadingPath, so results for a path the view has since replaced are
 * dropped.
 */
package com.dorratec.feed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.dorratec.utils.BitmapCallback;
import com.nineoldandroids.animation.ObjectAnimator;

class ImageLoadCallback implements BitmapCallback {
	final SquareCardView card;
	private boolean animateFadeIn;

	public ImageLoadCallback(SquareCardView card, boolean flag) {
		this.card = card;
		this.animateFadeIn = true;
		this.animateFadeIn = flag;
	}

	@Override
	public void onBitmapLoaded(String imgUrl, View view, Bitmap bitmap) {
		if(!TextUtils.isEmpty(imgUrl)){
			if(imgUrl.equals(card.loadingPath)){
				if (!this.animateFadeIn) {
					card.imageLoader.a(bitmap, imgUrl);
				}else{
					// Alpha is zeroed before the image is applied, so the new image stays
					// invisible until the 500 ms fade brings it in.
					card.headView.setAlpha(0.0F);
					card.imageLoader.a(bitmap, imgUrl);
					ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(card.headView,
							"alpha", new float[] { 0.0F, 1.0F });
					fadeAnimator.setDuration(500L);
					fadeAnimator.start();
				}
			}
		}
	}


}
