/*
 * Clickable span that colours its text with a fixed colour, sets no underline, and passes clicks
 * to an optional SpanClickListener.
 */
package com.lorlerex.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class ColorClickableSpan extends ClickableSpan {
	final int color;
	final SpanClickListener listener;

	ColorClickableSpan(int c, SpanClickListener li) {
		color = c;
		listener = li;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
	}

	@Override
	public void onClick(View widget) {
		if (listener != null) {
			listener.onSpanClick(widget);
		}
	}
}
