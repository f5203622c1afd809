/*
 * Frame that centers an indeterminate progress bar drawn with a tinted drawable and sized to that
 * drawable's intrinsic size.
 */
package com.lorlerex.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

public class LoadingView extends FrameLayout {

	ProgressBar progressBar;

	public LoadingView(Context context) {
		super(context);
		initProgressBar();
	}

	public void setProgressBarVisibility(int visibility) {
		// Takes the View visibility constants and hides only the spinner; the frame keeps its
		// place in the layout.
		progressBar.setVisibility(visibility);
	}

	private void initProgressBar() {
		Drawable loadingDrawable = ResourceUtils.getTintedDrawable(R.drawable.u3);
		progressBar = new ProgressBar(getContext());
		progressBar.setIndeterminateDrawable(loadingDrawable);
		LayoutParams layoutParams = new LayoutParams(loadingDrawable.getIntrinsicWidth(), loadingDrawable.getIntrinsicHeight(), Gravity.CENTER);
		addView(progressBar, layoutParams);
	}
}
