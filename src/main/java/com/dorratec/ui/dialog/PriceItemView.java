/*
 * A padded frame that stacks a small centered spinner over a centered price text and switches
 * between them with showProgress and showPrice; both are visible after construction until one of
 * those is called. updateStyle repaints the spinner drawable, text color and background for the
 * selected or unselected state, with a state background when clickable. The constructor applies
 * the unselected, clickable style. createStrokeBackground is a standalone helper that builds
 * rounded outline drawables.
 */
package com.dorratec.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

public class PriceItemView extends FrameLayout {

	public SpaTextView priceText = null;
	private ProgressBar progressBar = null;

	public PriceItemView(Context context) {
		super(context);

		progressBar = new ProgressBar(getContext());
		progressBar.setIndeterminateDrawable(ResourceUtils.getDrawable(R.drawable.v5));
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.c6), ResourceUtils.getDimensionPixelSize(R.dimen.c6), Gravity.CENTER);
		addView(progressBar, p);

		int padding = ResourceUtils.getDimensionPixelSize(R.dimen.p);
		priceText = new SpaTextView(getContext());
		priceText.setTextColor(ResourceUtils.getColor(R.color.y));
		priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.n));
		priceText.setGravity(Gravity.CENTER);
		setPadding(padding, padding, padding, padding);
		addView(priceText);
		
		// This overrides the text color set above, so the starting color is the unselected one.
		updateStyle(false, true);
	}

	public void setPrice(String data) {
		priceText.setText(data);
	}

	/**
	 * Any later updateStyle call replaces this color.
	 */
	public void setPriceTextColor(int color) {
		priceText.setTextColor(color);
	}

	public void updateStyle(boolean isSelect, boolean isClickable) {
		if (isSelect == true) {
			progressBar.setIndeterminateDrawable(ResourceUtils.getDrawable(R.drawable.v5));
			if (isClickable) {
				// Clickable items get a state drawable built from both resources; the
				// non-clickable branch uses only the first of the pair.
				setBackgroundDrawable(ResourceUtils.getStateDrawable(R.drawable.te, R.drawable.tb));
			} else {
				setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.te));
			}
			priceText.setTextColor(ResourceUtils.getColor(R.color.y));
		} else {
			progressBar.setIndeterminateDrawable(ResourceUtils.getDrawable(R.drawable.tk));
			priceText.setTextColor(ResourceUtils.getColor(R.color.s));
			if (isClickable) {
				setBackgroundDrawable(ResourceUtils.getStateDrawable(R.drawable.t9, R.drawable.t6));
			} else {
				setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.t9));
			}
		}
	}

	/**
	 * Either color may be null: both present give a state drawable of the two outlines, one
	 * present gives that outline alone, and both null return null. Both outlines share the same
	 * stroke width and corner radius.
	 */
	public static Drawable createStrokeBackground(Integer strokeColor, Integer strokeColorPressed) {
		Drawable strokeDrawable = null;
		Drawable strokePressDrawable = null;

		if (strokeColor != null) {
			GradientDrawable d1 = new GradientDrawable();
			d1.setStroke(ResourceUtils.getDimensionPixelSize(R.dimen.r), strokeColor);
			d1.setCornerRadius(ResourceUtils.getDimensionPixelSize(R.dimen.g));
			strokeDrawable = d1;
		}

		if (strokeColorPressed != null) {
			GradientDrawable d2 = new GradientDrawable();
			d2.setStroke(ResourceUtils.getDimensionPixelSize(R.dimen.r), strokeColorPressed);
			d2.setCornerRadius(ResourceUtils.getDimensionPixelSize(R.dimen.g));
			strokePressDrawable = d2;
		}

		Drawable returnValue = null;
		if (strokeDrawable != null && strokePressDrawable != null) {
			returnValue = ResourceUtils.getStateDrawable(strokeDrawable, strokePressDrawable);
		} else if (strokeDrawable != null) {
			returnValue = strokeDrawable;
		} else {
			returnValue = strokePressDrawable;
		}
		return returnValue;
	}

	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
		// GONE removes the text from layout, so while loading the frame can shrink to the spinner
		// plus padding.
		priceText.setVisibility(View.GONE);
	}

	public void showPrice() {
		priceText.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}
}
