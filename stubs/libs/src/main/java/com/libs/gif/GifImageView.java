package com.libs.gif;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Stand-in for android-gif-drawable's GifImageView under the names this app uses: an ImageView
 * that plays an animated GIF given by URI (setImageURI); other images show as stills.
 */
public class GifImageView extends ImageView {
	public GifImageView(Context context) {
		super(context);
	}

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageURI(Uri uri) {
		if (uri == null) {
			super.setImageURI(null);
			return;
		}
		Drawable drawable;
		try {
			// ImageDecoder needs API 28; android-gif-drawable plays GIFs on older Android too.
			drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getContext().getContentResolver(), uri));
		} catch (IOException e) {
			// Not decodable as an animation: the plain ImageView path shows what it can.
			super.setImageURI(uri);
			return;
		}
		setImageDrawable(drawable);
		if (drawable instanceof Animatable) {
			((Animatable) drawable).start();
		}
	}
}
