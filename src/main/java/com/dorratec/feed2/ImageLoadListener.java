package com.dorratec.feed2;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Handles image callbacks for one card and first syncs clickability with the card's alpha. The
 * callback with a failReason, or with a non-null bitmap, swaps the spinner for the image.
 */
class ImageLoadListener implements com.libs.c.b.f.a {
	final PhotoCardView card;
	ImageLoadListener(PhotoCardView card){
		this.card = card;
	}
	@Override
	public void a(String imageUri, View view) {

	}

	@Override
	public void a(String imageUri, View view, com.libs.c.b.a.b failReason) {
		updateClickable();
		card.imageView.setVisibility(View.VISIBLE);
		card.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
        updateClickable();
		if(loadedImage != null){
			card.imageView.setVisibility(View.VISIBLE);
			card.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void b(String imageUri, View view) {

	}

      /**
       * The card is clickable only at full alpha, so cards that bind dims to 0.4 stay unclickable.
       */
      private void updateClickable(){
		  if(card.getAlpha() == 1f){
			  card.setClickable(true);
		  } else {
			  card.setClickable(false);
		  }
	  }
}
