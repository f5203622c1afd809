package com.lorlerex;

import com.dorratec.R;

/**
 * Attribute arrays of the engine's widgets, read with obtainStyledAttributes. The indices the
 * widgets read follow the order of the declare-styleable blocks in res/values/attrs.xml.
 */
public final class StyleableAttrs {
	/**
	 * badgeTextBkg, badgeTextsize, badgeTextHeight, badgeTextColor, badgeTextIsShow, badgeContent,
	 * badgeTextMarginTop, badgeTextMarginLeft, badgeImageHeight, badgeImageWidth, badgeImageSrc,
	 * badgeImageBkg, badgeTextContent
	 */
	public static final int[] badge = R.styleable.badge;
	/** minTextSize */
	public static final int[] AutoScaleTextView = R.styleable.AutoScaleTextView;
}
