package com.dorratec.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;

/**
 * 关键字项目视图
 */
class KeywordItemView extends FrameLayout {

	final RomaingView romaingView;

	/**
	 * 主显示文本框
	 */
	private SpaTextView textView = null;

	/**
	 * 分隔线
	 */
	private View divider = null;

	/**
	 * Instantiates a new keyword item view.
	 * 
	 * @param context the context
	 */
	public KeywordItemView(RomaingView romaingView, Context context) {
		super(context);
		this.romaingView = romaingView;

		/* 文本框 */
		textView = new SpaTextView(context);
		textView.setSingleLine();
		textView.setEllipsize(TextUtils.TruncateAt.END);

		/* 文本框布局 */
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The left inset matches the divider margin so text and line line up.
		layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.qe);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		// The dimension is read in pixels, so it is set in PX to avoid scaling it twice.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				context.getResources().getDimensionPixelSize(R.dimen.qd));
		textView.setTextColor(context.getResources().getColor(R.color.gd));
		addView(textView, layoutParams);

		/* 分隔线 */
		divider = new View(context);
		divider.setBackgroundResource(R.color.ge);

		/* 添加到要视图中，注意添加顺序 */
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.br));
		layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.qe);
		// Pinned to the bottom of the item with the height of R.dimen.br.
		layoutParams.gravity = Gravity.BOTTOM;
		addView(divider, layoutParams);
	}

	/**
	 * Hide and show divider.
	 * 
	 * @param visibility visibility for divider
	 */
	public void setDividerVisibility(int visibility) {
		divider.setVisibility(visibility);
	}

	/**
	 * Get the text view within item.
	 * 
	 * @return the text view
	 */
	public SpaTextView getTextView() {
		return textView;
	}

}
