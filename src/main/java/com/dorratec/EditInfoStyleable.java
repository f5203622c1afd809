package com.dorratec;

/**
 * Attribute arrays of the profile edit widgets, read with obtainStyledAttributes. The indices the
 * widgets read follow the order of the declare-styleable blocks in res/values/attrs.xml.
 */
public final class EditInfoStyleable {
	/** tagVerticalGap, tagHeight, tagHorizontalGap, tagTextSize */
	public static final int[] ProfileHobbyItem = R.styleable.ProfileHobbyItem;
	/** barDrawId, sidesBkgId, middleBkgId, minValue, maxValue, minSubValue, leftValue, rightValue */
	public static final int[] rangeSeekBar = R.styleable.rangeSeekBar;
	/** minValueName, maxValueName */
	public static final int[] rangeSeekView = R.styleable.rangeSeekView;
}
