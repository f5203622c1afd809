/*
 * A frame that overlays a fixed-size centered spinner on a full-width text row of fixed height and
 * toggles which of the two is visible. Unlike PriceItemView, it hides with INVISIBLE, so the
 * hidden child keeps its space and the frame keeps its size when switching. Both children start
 * visible. updateStyle sets the spinner drawable, text color and background for the selected or
 * unselected state, optionally clickable, and the constructor starts unselected and clickable.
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

public class ProgressTextView extends FrameLayout {

	public SpaTextView textView = null;
	private ProgressBar progressBar = null;

	public ProgressTextView(Context context) {
		super(context);

		progressBar = new ProgressBar(getContext());
		progressBar.setIndeterminateDrawable(ResourceUtils.getDrawable(R.drawable.v5));
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.c6),
				ResourceUtils.getDimensionPixelSize(R.dimen.c6), Gravity.CENTER);
		addView(progressBar, p);

		textView = new SpaTextView(getContext());
		textView.setTextColor(ResourceUtils.getColor(R.color.y));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.ys));
		textView.setGravity(Gravity.CENTER);
		// The fixed height keeps the row the same size whatever the text holds.
		LayoutParams textParam = new LayoutParams(LayoutParams.MATCH_PARENT,
				ResourceUtils.getDimensionPixelSize(R.dimen.z3));
		addView(textView, textParam);
		// This replaces the text color set above with the unselected color.
		updateStyle(false,true);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public String getText() {
		// Returns the text as a plain String, dropping any spans the text view held.
		return textView.getText().toString();
	}

	/**
	 * This color lasts only until the next updateStyle call, which sets its own.
	 */
	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	public void updateStyle(boolean isSelect, boolean isClickable) {
		if (isSelect == true) {
			progressBar.setIndeterminateDrawable(ResourceUtils.getDrawable(R.drawable.v5));
			if (isClickable) {
				// Clickable views get a state drawable built from both resources; otherwise only
				// the first of the pair is used.
				setBackgroundDrawable(
						ResourceUtils.getStateDrawable(R.drawable.te, R.drawable.tb));
			} else {
				setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.te));
			}
			textView.setTextColor(ResourceUtils.getColor(R.color.y));
		} else {
			progressBar.setIndeterminateDrawable(ResourceUtils.getDrawable(R.drawable.tk));
			textView.setTextColor(ResourceUtils.getColor(R.color.s));
			if (isClickable) {
				setBackgroundDrawable(
						ResourceUtils.getStateDrawable(R.drawable.t9, R.drawable.t6));
			} else {
				setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.t9));
			}
		}
	}

	/**
	 * Same outline builder as in PriceItemView: null for both colors returns null, one color
	 * returns that single outline, and two colors give a state drawable of both.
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
		// INVISIBLE rather than GONE keeps the text's measured height in the layout.
		textView.setVisibility(View.INVISIBLE);
	}

	public void showText() {
		textView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
	}
}
