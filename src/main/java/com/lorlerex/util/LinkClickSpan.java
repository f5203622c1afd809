/*
 * ClickableSpan that paints its text in one fixed color and sends clicks to an optional listener.
 * updateDrawState skips the superclass call, so no underline is drawn.
 */
package com.lorlerex.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/*package*/final class LinkClickSpan extends ClickableSpan {
	
	final int color;
	final SpanClickListener clickCallback;

	LinkClickSpan(int col, SpanClickListener clickCallback) {
		this.color = col;
		this.clickCallback = clickCallback;
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setColor(color);
		
		
	}

	@Override
	public void onClick(View view) {
		if (clickCallback != null) {
			clickCallback.onSpanClick(view);
		}
	}
}
