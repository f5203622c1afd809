/*
 * Scrollable base for settings lists: a full-size ScrollView holding one vertical LinearLayout, to
 * which addItem appends rows. findItemByType searches those rows by the itemType stored in their
 * tags.
 */
package com.dorratec.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorratec.R;

public class SettingView extends ScrollView {

	protected LinearLayout container = null;

	public SettingView(Context context) {
		this(context, null);
	}

	public SettingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Package-private constructor that both public constructors and subclasses in this package go
	 * through.
	 */
	SettingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView();
	}

	private void initView() {
		setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setBackgroundColor(getResources().getColor(R.color.eu));

		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		addView(container, new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void addItem(SettingItemView item, SettingItemClickListener listener) {
		container.addView(item);
		if (null != listener) {
			// The first row added with a listener switches the whole container to a drawable
			// background, and each later one sets it again.
			container.setBackgroundColor(0);
			container.setBackgroundResource(R.drawable.u7);
		}
		item.setOnSettingItemClickListener(listener);
	}

	/**
	 * Scans the rows in display order and returns the first whose tag type matches, skipping rows
	 * without a tag. It returns null when none match. Passing -1 returns the first untyped row,
	 * such as a header.
	 */
	public SettingItemView findItemByType(int type) {
		final int count = container.getChildCount();
		for (int i = 0; i < count; ++i) {
			final SettingItem param = (SettingItem) container.getChildAt(i)
					.getTag();

			if (param != null && param.itemType == type) {
				return (SettingItemView) container.getChildAt(i);
			}
		}
		return null;
	}
}
