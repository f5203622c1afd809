/*
 * Click callback that ColorClickableSpan invokes with the clicked view.
 */
package com.lorlerex.util;

import android.view.View;

public interface SpanClickListener {
	public void onSpanClick(View v);
}
