/*
 * Clickable span that hands its stored text to a SpanClickListener when tapped. It applies the
 * default span styling only when the listener's isCustomDrawState returns false.
 */
package com.lorlerex.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ClickableTextSpan extends ClickableSpan {

    private String text = null;
    private SpanClickListener listener = null;

    /**
     * @param text 点击文本
     * @param listener 监听
     */
    ClickableTextSpan(String text, SpanClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // With a null listener the paint is left untouched: no custom styling and no default
        // styling.
        if (this.listener != null) {
            if (!this.listener.isCustomDrawState(ds)) {
                super.updateDrawState(ds);
            }
        }
    }

    @Override
    public void onClick(View widget) {
        if (this.listener != null) {
            this.listener.onSpanClick(this.text);
        }
    }

}
