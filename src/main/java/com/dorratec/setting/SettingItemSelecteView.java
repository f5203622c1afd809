/*
 * Settings row with a check icon at its right edge; setSelect switches the text colour and shows
 * or hides the icon. The icon is added after the base row has been inflated and bound, so it is
 * the last child and sits on the right above the text.
 */
package com.dorratec.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

public class SettingItemSelecteView extends SettingItemView {

	private ImageView checkIcon = null;

	public SettingItemSelecteView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initCheckIcon();
		setSelect(false);

	}

	public SettingItemSelecteView(Context context, SettingItem item,
			boolean select) {
		super(context, item);

		initCheckIcon();
		setSelect(select);

	}

	public SettingItemSelecteView(Context context, SettingItem item) {
		this(context, item, false);
	}

	/**
	 * Changes only the appearance. No selected state is stored, so callers have to track the
	 * selection themselves.
	 */
	public void setSelect(boolean selected) {
		if (selected) {
			getTextView().setTextColor(
					ResourceUtils.getColor(R.color.b0));
			checkIcon.setVisibility(View.VISIBLE);
		} else {
			getTextView().setTextColor(
					ResourceUtils.getColor(R.color.ey));
			checkIcon.setVisibility(View.GONE);
		}
	}

	private void initCheckIcon() {
		checkIcon = new ImageView(getContext());
		checkIcon.setImageResource(R.drawable.a1k);
		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Uses the same dimension as SettingItem.MARGIN_LEFT for both side margins.
		params.rightMargin = params.leftMargin = getResources()
				.getDimensionPixelSize(R.dimen.m4);
		params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		addView(checkIcon, params);
	}

}
