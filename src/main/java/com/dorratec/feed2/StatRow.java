/*
 * Builds a fixed-height list row that shows two labelled counts side by side. The constructor lays
 * out a weighted frame that pushes its text to the right, followed by a second text at the row's
 * end. setCounts fills both texts with a two-line label, and buildLabel restyles the number line.
 */
package com.dorratec.feed2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;

class StatRow extends LinearLayout {
    private SpaTextView leftText = null;
    private SpaTextView rightText = null;

    public StatRow(Context context) {
        super(context);

        setBackgroundResource(R.drawable.y4);
        // -1 is MATCH_PARENT, so the row spans the list's width, while its height comes from a
        // dimension resource.
        setLayoutParams(new AbsListView.LayoutParams(-1, com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xf)));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        FrameLayout container = new FrameLayout(getContext());
        // MATCH_PARENT width with weight 1 lets this frame take whatever space the right-hand text
        // leaves over.
        addView(container, new LinearLayout.LayoutParams(-1, -2, 1.0f));

        leftText = new SpaTextView(getContext());
        leftText.setTextColor(com.lorlerex.app.ResourceUtils.getColor(R.color.jo));
        // In pixels, matching the pixel size read from resources.
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xi));

        // Gravity 5 is RIGHT, so the left count sits at the right edge of its frame, next to the
        // right count.
        FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(-2, -2, 5);
        leftParams.rightMargin = com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xh);
        container.addView(leftText, leftParams);

        rightText = new SpaTextView(getContext());
        rightText.setTextColor(com.lorlerex.app.ResourceUtils.getColor(R.color.jo));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xi));

        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(-2, -2);
        rightParams.rightMargin = com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xg);
        addView(rightText, rightParams);
    }

    public void setCounts(int leftCount, int rightCount) {
        // Each count goes through FormatUtils.formatWithCommas before buildLabel, so the styled
        // range is the formatted string, not the raw digits.
        leftText.setText(buildLabel(com.lorlerex.app.ResourceUtils.getString(R.string.ro), com.dorratec.utils.FormatUtils.formatWithCommas(leftCount)));
        rightText.setText(buildLabel(com.lorlerex.app.ResourceUtils.getString(R.string.rp), com.dorratec.utils.FormatUtils.formatWithCommas(rightCount)));
    }

    private SpannableStringBuilder buildLabel(String label, String value) {
        // The newline puts the label on the first line and the value on the second.
        String full = label + "\n" + value;
        SpannableStringBuilder ssb = new SpannableStringBuilder(full);
        // The styled range runs from the first occurrence of value to the end of full; with
        // INCLUSIVE_EXCLUSIVE, text inserted at its start takes the size and colour, but text
        // appended after it does not.
        int start = full.indexOf(value);
        int end = full.length();

        ssb.setSpan(new AbsoluteSizeSpan(com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xj)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(com.lorlerex.app.ResourceUtils.getColor(R.color.b0)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
