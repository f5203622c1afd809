/*
 * Shows a single centered text, optionally with an icon above it, and can close itself. A positive
 * duration makes show() lock the dialog against cancelling and post a DismissRunnable through
 * MessageHandler, which dismisses the dialog after that many milliseconds.
 */
package com.dorratec.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.MessageHandler;

public class MessageDialog extends com.lorlerex.ui.BaseDialog {
	private SpaTextView messageView = null;
	private int durationMillis = 0;

	public MessageDialog(Context context, int durationMillis) {
		super(context);

		this.durationMillis = durationMillis;

		messageView = new SpaTextView(getContext());
		FrameLayout.LayoutParams messageParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		messageView.setLayoutParams(messageParam);
		messageView.setGravity(Gravity.CENTER_HORIZONTAL);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.wg));
		messageView.setTextColor(ResourceUtils.getColor(R.color.b0));
		// This padding is the gap between the top icon and the text.
		messageView.setCompoundDrawablePadding(ResourceUtils.getDimensionPixelSize(R.dimen.wh));
		setCustomView(messageView);

		// 精确调整间隔
		setContentTopSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.w));
		setContentBottomSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.x));

		setButtonTopSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.w));
		setButtonBottomSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.x));
	}

	@Override
	public void show() {
		super.show();

		// A duration of zero or less leaves the dialog open and cancelable as already configured
		// until it is dismissed elsewhere.
		if (durationMillis > 0) {
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			MessageHandler.postDelayed2(new DismissRunnable(this), durationMillis);
		}
	}

	public void setIcon(int resid){
		Drawable icon = ResourceUtils.getDrawable(resid);
		if (icon != null){
			// setCompoundDrawables draws with the drawable's existing bounds, so they are set to
			// its intrinsic size first; a null drawable leaves any earlier icon in place.
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			messageView.setCompoundDrawables(null, icon, null, null);
		}
	}
	
	public void setMessage(int resid){
		messageView.setText(resid);
	}
	
}
