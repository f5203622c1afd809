/*
 * Builds one full-size gallery page: the pager's loading image fills the frame, and a centered
 * placeholder with an icon and text lies on top of it. Callers reveal the image by calling
 * setPlaceholderVisible(false), and can swap the placeholder's icon and text. getImage exposes the
 * image so the pager item can reach it.
 */
package com.dorratec.profile;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.ui.imageview.LoadingImageView;
import com.lorlerex.ui.SpaTextView;

class HeadPageView extends FrameLayout {

	private LoadingImageView image = null;
	final HeadViewPager pager;

	// added after the image so that it covers it
	private LinearLayout placeholder = null;

	private ImageView placeholderIcon = null;
	private SpaTextView placeholderText = null;

	public HeadPageView(HeadViewPager pager, Context context, String path) {
		super(context);
		this.pager = pager;
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// image
		image = pager.createImageView(path);
		addView(image, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		placeholder = new LinearLayout(getContext());
		placeholder.setOrientation(LinearLayout.VERTICAL);
		placeholder.setBackgroundResource(R.color.cn);
		placeholder.setGravity(Gravity.CENTER);
		addView(placeholder, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		placeholderIcon = new ImageView(getContext());
		placeholderIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		placeholderIcon.setImageResource(R.drawable.a00);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The same dimension sets the icon's bottom margin and the text's extra line spacing, so
		// the gaps match.
		layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.go);
		placeholder.addView(placeholderIcon, layoutParams);

		placeholderText = new SpaTextView(getContext());
		placeholderText.setGravity(Gravity.CENTER);
		int spacing = getResources().getDimensionPixelSize(R.dimen.go);
		// Adds spacing pixels between lines with a multiplier of 1.0, so each line is its normal
		// height plus that amount.
		placeholderText.setLineSpacing(spacing, 1.0f);
		placeholderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.gp));
		placeholderText.setText(getResources().getString(R.string.ft));
		placeholderText.setTextColor(getResources().getColor(R.color.cm));
		placeholder.addView(placeholderText, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

	}

	public void setPlaceholderVisible(boolean visiable){
		// When hidden the placeholder is GONE, so it takes no space and the image beneath shows
		// fully.
		placeholder.setVisibility(visiable? View.VISIBLE : View.GONE);
	}
	
	public void setPlaceholderImage(int drawableId){
		placeholderIcon.setImageResource(drawableId);
	}
	
	public void setPlaceholderText(int strId){
		placeholderText.setText(strId);
	}
	
	public LoadingImageView getImage(){
		return image;
	}

}
