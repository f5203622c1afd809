/*
 * A TextView that applies one typeface shared by every instance, chosen on the first construction
 * that succeeds from the engine's config code. It can also turn web URLs in its current text into
 * ClickableTextSpans that report to a caller's listener. The typeface is held in a static field,
 * so after it is set, later instances reuse it without checking the config again.
 */
package com.lorlerex.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorratec.R;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.UiUtils;

/**
 * 文本
 * 
 */
public class SpaTextView extends TextView {

    public SpaTextView(Context context) {
        super(context);

        applyFont();
    }

    public SpaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFont();
    }

    public SpaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyFont();
    }

    public void setLineSpacing(float add) {

        // The multiplier of 1 keeps the normal line height and adds only the given extra pixels.
        setLineSpacing(add, 1.f);
    }

    /**
     * 共享字体
     */
    public static Typeface typeface = null;

    /**
     * 按配置设置字体.
     */
    private void applyFont() {

        // The typeface is chosen once. If loading throws, the exception is swallowed and the field
        // stays null, so the next instance tries again.
        if (typeface == null) {
            try {
                if (BaseEngine.getInstance().matchesConfigCode(new int[]{10022})) {
                    typeface = UiUtils.getChaparralItalicFont();

                    // The extra top and right padding is added only to the instance that runs this
                    // block. Later instances skip it because typeface is then set.
                    this.setPadding(this.getPaddingLeft(),
                                    this.getPaddingTop() + ResourceUtils.getDimensionPixelSize(R.dimen.bo),
                                    this.getPaddingRight() + ResourceUtils.getDimensionPixelSize(R.dimen.bo),
                                    this.getPaddingBottom());
                } else if (BaseEngine.getInstance().matchesConfigCode(new int[]{10011})) {
                    typeface = UiUtils.getChaparralRegularFont();
                } else {
                    typeface = UiUtils.getGloberBoldFont();
                }
            } catch (Exception e) {
            }
        }

        // With no typeface loaded, the platform default is kept.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * 设置网页链接自动侦测
     * 
     * @param clickListener
     *            侦测链接点击监听器
     * @see Linkify#addLinks(android.widget.TextView, int)
     */
    public void setAutoLinkWebUrl(SpanClickListener clickListener) {
        // A null listener leaves the text, link mask and movement method unchanged.
        if (clickListener == null) {
            return;
        }

        // 构建超链接
        setAutoLinkMask(Linkify.WEB_URLS);
        // 启动连接
        setMovementMethod(LinkMovementMethod.getInstance());
        // 自动链接
        setText(getText());
        // The setText above re-applies the text under the WEB_URLS mask, so Linkify has attached
        // URLSpans by the time the text is read back here.
        CharSequence seq = getText();
        // 设置超链接监听
        if (seq instanceof Spannable) {
            Spannable span = (Spannable) seq;

            URLSpan[] urlAllSpan = span.getSpans(0, span.length(), URLSpan.class);
            if (urlAllSpan != null && urlAllSpan.length > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(span);

                // The builder is a copy, so the start and end positions are still read from the
                // original span after the URLSpans are removed from the builder.
                for (URLSpan url : urlAllSpan) {
                    builder.removeSpan(url);
                }

                for (URLSpan url : urlAllSpan) {
                    ClickableTextSpan myURLSpan = new ClickableTextSpan(url.getURL(), clickListener);

                    builder.setSpan(myURLSpan, span.getSpanStart(url), span.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The auto-link mask is cleared before setting the builder. Otherwise Linkify
                // would run again and add plain URLSpans beside the custom ones.
                setAutoLinkMask(0);
                setText(builder);
            }
        }
    }
}
