/*
 * Vertical layout for the photo-upload page. A top tip sits above a weighted middle area holding
 * an image and a hint. Below that, a frame holds the action button with a bottom tip laid over it.
 * The owning window changes the texts, colour, button state and bottom-tip visibility through the
 * setters. A button tap is forwarded to the TakePhotoListener only while the button has this view
 * as its click listener.
 */
package com.dorratec.profile;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.ui.dialog.ProgressTextView;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.app.ResourceUtils;

public class UploadTipsView extends LinearLayout implements View.OnClickListener {
	
	private ProgressTextView actionButton = null;
	
	/**
	 * May be null; onClick checks it before calling.
	 */
	private TakePhotoListener listener = null;
	
	private SpaTextView topTipsText = null;
	
	private SpaTextView bottomTipsText = null;

	public UploadTipsView(Context context, TakePhotoListener listener) {
		super(context);
		this.listener = listener;
		buildLayout();
	}
	
	private void buildLayout() {
		setOrientation(VERTICAL);
		setBackgroundResource(R.color.k_);
		setGravity(Gravity.CENTER_HORIZONTAL);
		
		// 上端提示文字
		topTipsText = new SpaTextView(getContext());
		topTipsText.setGravity(Gravity.CENTER_HORIZONTAL);
		topTipsText.setText(R.string.sn);
		topTipsText.setTextColor(ResourceUtils.getColor(R.color.ka));
		topTipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.w7));
		// The top tip wraps its text, with side margins w9 and top margin w8.
		LinearLayout.LayoutParams topTip = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		topTip.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.w8);
		topTip.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.w9);
		topTip.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.w9);
		addView(topTipsText, topTip);
		
		LinearLayout shade = new LinearLayout(getContext());
		shade.setGravity(Gravity.CENTER);
		shade.setOrientation(VERTICAL);
		// Weight 1.0 makes this area take the remaining height, which pushes the button frame to
		// the bottom.
		LinearLayout.LayoutParams shadeParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
		addView(shade, shadeParam);
		
		ImageView backGroundImg = new ImageView(getContext());
		backGroundImg.setImageResource(R.drawable.a2m);
		shade.addView(backGroundImg);
		SpaTextView backTipsText = new SpaTextView(getContext());
		backTipsText.setText(R.string.sq);
		backTipsText.setGravity(Gravity.CENTER_HORIZONTAL);
		backTipsText.setTextColor(ResourceUtils.getColor(R.color.kb));
		backTipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.w_));
		LinearLayout.LayoutParams backTip = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backTip.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wa);
		backTip.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wa);
		// The hint text sits below the image, with its own side margins wa and top margin wb.
		backTip.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wb);
		shade.addView(backTipsText, backTip);
		
		// 添加按钮
		FrameLayout bottom = new FrameLayout(getContext());
		addView(bottom);
		
		actionButton = new ProgressTextView(getContext());
		actionButton.setOnClickListener(this);
		// The same style call as the enabled branch of setBottonClickable, so the button starts
		// enabled.
		actionButton.updateStyle(true, true);
		actionButton.setText(ResourceUtils.getString(R.string.ss));
		actionButton.showText();
		// Full width minus z2 margins on each side, with fixed height z3, sitting we above the
		// frame's bottom.
		FrameLayout.LayoutParams btnParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.z3));
		btnParam.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.z2);
		btnParam.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.z2);
		btnParam.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.we);
		bottom.addView(actionButton, btnParam);
		
		bottomTipsText = new SpaTextView(getContext());
		bottomTipsText.setGravity(Gravity.CENTER_HORIZONTAL);
		bottomTipsText.setText(R.string.sr);
		bottomTipsText.setTextColor(ResourceUtils.getColor(R.color.kc));
		bottomTipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.wc));
		// Anchored at the bottom centre of the frame and raised by wd, inside the button's bottom
		// margin.
		FrameLayout.LayoutParams bottomTip = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		bottomTip.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wd);
		bottom.addView(bottomTipsText, bottomTip);
	}
	
	public void setTopTips(int strId) {
		topTipsText.setText(strId);
	}
	
	public void setTopTipsTextColor(int color) {
		topTipsText.setTextColor(color);
	}
	
	public void setBottomTipsVisibility(int visibility) {
		bottomTipsText.setVisibility(visibility);
	}
	
	public void setBottonStr(int strId) {
		actionButton.setText(ResourceUtils.getString(strId));
	}
	
	/**
	 * Disabling swaps in background tb and removes the listener, so taps do nothing. Enabling
	 * restores the style and reattaches this view as the listener.
	 */
	public void setBottonClickable(boolean clickable) {
		if (clickable) {
			actionButton.updateStyle(true, true);
			actionButton.setOnClickListener(this);
		} else {
			actionButton.setBackgroundResource(R.drawable.tb);
			actionButton.setOnClickListener(null);
		}
	}

	@Override
	public void onClick(View v) {
		// Only taps on the action button are forwarded, even though this view is the listener.
		if (v == actionButton) {
			if (listener != null) {
				listener.onTakePhotoClick();
			}
		}
	}
}
