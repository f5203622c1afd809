/*
 * One-shot layout listener that waits until the view has a non-zero width or height. It then runs
 * the delegate once and unregisters itself. Below JELLY_BEAN it uses the older
 * removeGlobalOnLayoutListener, because removeOnGlobalLayoutListener only exists from API 16.
 */
package com.lorlerex.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/*package*/final class GlobalLayoutOnce implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final View targetView;
	final ViewTreeObserver.OnGlobalLayoutListener delegate;

	GlobalLayoutOnce(View view, ViewTreeObserver.OnGlobalLayoutListener callback) {
		this.targetView = view;
		this.delegate = callback;
	}

	@Override
	@SuppressLint("NewApi")
	public void onGlobalLayout() {
		// 视图尚未完成布局时继续等待
		if (targetView.getWidth() == 0 && targetView.getHeight() == 0) {
			return;
		}
		delegate.onGlobalLayout();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}
}
