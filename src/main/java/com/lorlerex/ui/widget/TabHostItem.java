/*
 * Vertical tab item that stacks an icon, which can show a badge, above a title label, with both
 * centered. The constructor builds both children from the same attributes, sizes them from
 * dimension resources and turns off corner rounding on the icon. The setters pass text, color,
 * icon and badge content on to the children. Each badge change re-runs updateBadgeLayout, which
 * repositions the badge and shows it.
 */
package com.lorlerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.ui.badge.BadgeImageView;

public class TabHostItem extends LinearLayout {

	// 图标
	private BadgeImageView badgeImage = null;
	
	// 文字
	private SpaTextView titleText = null;

	public TabHostItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabHostItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		badgeImage = new BadgeImageView(context, attrs);
		// Radius 0 selects the unrounded drawing path, so the icon is not clipped to the default
		// circle.
		badgeImage.getImageView().setRoundRadius(0);
		badgeImage.setImageGravity(Gravity.CENTER);
		badgeImage.setBadgeTextGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		badgeImage.setImageWidth(ResourceUtils.getDimensionPixelSize(R.dimen.aa));
		badgeImage.setImageHeight(ResourceUtils.getDimensionPixelSize(R.dimen.aa));

		// The icon row fills the width, and its height comes from a separate dimension resource.
		LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.ab));

		addView(badgeImage, lp1);

		titleText = new SpaTextView(context, attrs);
		titleText.setGravity(Gravity.CENTER_HORIZONTAL);
		// COMPLEX_UNIT_PX is needed because the dimension resource is already converted to pixels.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.ac));
		titleText.setTextColor(ResourceUtils.getColor(R.color.k));
		addView(titleText);
	}

	// 设置未读条
	public void setBadgeNum(int badgeNum) {
		badgeImage.setBadgeNumber(badgeNum);
		updateBadgeLayout();
	}

	// 按未读条宽度调整位置
	private void updateBadgeLayout() {
		int mBarViewWidth = badgeImage.getBadgeView().getTextWidth();
		// The left margin is half the badge text width plus half the icon width: text 20px and
		// icon 48px give 10+24=34.
		badgeImage.setBadgeTextLeftMargin(mBarViewWidth / 2 + ResourceUtils.getDimensionPixelSize(R.dimen.aa) / 2);
		// The badge is made visible after every update, whatever number or text was set.
		badgeImage.getBadgeView().setBadgeVisible(true); // 显示未读条
	}

	// 设置自定义未读条内容
	public void setBadgeText(String badge) {
		badgeImage.setBadgeText(badge);
		updateBadgeLayout();
	}

	// 设置显示的文字
	public void setText(int text) {
		// Takes a string resource id, not literal text.
		titleText.setText(text);
	}

	// 设置显示颜色
	public void setTextColor(int color) {
		titleText.setTextColor(color);
	}

	// 设置图标
	public void setImageResource(int resId) {
		badgeImage.setImageViewSrc(resId);
	}

}
