package com.libs.cardview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support CardView (v7) under the names this app uses: a FrameLayout on a white,
 * slightly raised card whose corners (setRadius, in pixels) round its background and clip its
 * children.
 */
public class CardView extends FrameLayout {
	private final GradientDrawable card = new GradientDrawable();

	public CardView(Context context) {
		this(context, null);
	}

	public CardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Unlike the support CardView, XML card attributes go unread here.
		card.setColor(Color.WHITE);
		setBackground(card);
		setClipToOutline(true);
		setElevation(2 * getResources().getDisplayMetrics().density);
	}

	public void setRadius(float radius) {
		card.setCornerRadius(radius);
		invalidateOutline();
	}
}
