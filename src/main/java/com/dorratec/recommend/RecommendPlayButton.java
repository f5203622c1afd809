/*
 * A button with four states shown through an icon and a label. State 0 spins the icon under label
 * text, 1 and 3 show only an icon, and 2 shows a countdown in smaller text with a top margin.
 * setStatus switches states and stops the spin when leaving 0; setCountdownTime writes the label
 * only in state 2.
 */
package com.dorratec.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class RecommendPlayButton extends FrameLayout {
	
	private int textSizeNormal;
	/**
	 * 倒计时的字号
	 */
	private int textSizeSmall;
	
	private int textMarginTop;

	private boolean initialized = false;
	/**
	 * 按钮状态，0时图标旋转，2时显示倒计时
	 */
	private int status = 1;
	
	private ObjectAnimator rotateAnimator;
	
	private ImageView iconView = null;
	
	private SpaTextView labelView = null;

	public RecommendPlayButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RecommendPlayButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void initViews() {
		if (initialized) return;
		
		iconView = (ImageView)findViewById(R.id.h0);
		labelView = (SpaTextView)findViewById(R.id.h1);
		
		textSizeNormal = getResources().getDimensionPixelSize(R.dimen.g9);
		textSizeSmall = getResources().getDimensionPixelSize(R.dimen.g_);
		textMarginTop = getResources().getDimensionPixelSize(R.dimen.ga);
		
		initialized = true;
	}
	
	/**
	 * Calls initViews first, so the views exist even when this is the first call. Passing the
	 * current status does nothing. State 2 sets no text; the label waits for setCountdownTime.
	 */
	public void setStatus(int newStatus) {
		initViews();
		if (status != newStatus) {
			if (status == 0) {
				stopRotate();
			}
			status = newStatus;
			FrameLayout.LayoutParams labelParams = null;
			switch (status) {
			case 0:
				labelView.setText(R.string.e3);
				labelParams = (LayoutParams)labelView.getLayoutParams();
				labelParams.setMargins(0, 0, 0, 0);
				labelView.setLayoutParams(labelParams);
				labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);
				iconView.setImageResource(R.drawable.uh);
				startRotate();
				break;
			case 1:
				labelView.setText("");
				iconView.setImageResource(R.drawable.a1_);
				break;
			case 2:
				labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall);
				labelParams = (LayoutParams)labelView.getLayoutParams();
				labelParams.setMargins(0, textMarginTop, 0, 0);
				labelView.setLayoutParams(labelParams);
				iconView.setImageResource(R.drawable.a0x);
				break;
			case 3:
				labelView.setText("");
				iconView.setImageResource(R.drawable.a1a);
				break;
			}
		}
	}
	
	/**
	 * The animator is built once and reused. It turns 360 degrees every 2000 ms at constant speed
	 * and repeats until stopRotate.
	 */
	public void startRotate() {
		if (rotateAnimator == null) {
			rotateAnimator =ObjectAnimator.ofFloat(iconView, "rotation", 0.0f, 360.0f); 
			rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
			rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
			rotateAnimator.setDuration(2000).setInterpolator(new LinearInterpolator());
		}
		rotateAnimator.start();
	}
	
	/**
	 * end() jumps to the final 360 degrees, which looks the same as the starting angle.
	 */
	public void stopRotate() {
		if (rotateAnimator != null) {
			rotateAnimator.end();
		}
	}
	
	/**
	 * Values of 60 or more show "1:00". Smaller values are zero-padded, so 5 gives "0:05".
	 */
	public void setCountdownTime(int leftSeconds) {
		if (status == 2) {
			if (leftSeconds >= 60) {
				labelView.setText("1:00");
			} else {
				labelView.setText(String.format("0:%02d", leftSeconds));
			}
		}
	}
}
