/*
 * Stacks a row of four text labels above a RangeSeekBar in a vertical layout and passes most calls
 * straight through to the bar. One AttributeSet feeds both this view's own styleable, for the
 * minimum and maximum labels, and the bar, which reads its thumb, colour and value attributes from
 * it. The labels for the current left and right values start empty and only the setters fill them;
 * nothing here updates them when the bar moves.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorratec.EditInfoStyleable;
import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;

import java.util.List;

public class RangeSeekView extends LinearLayout {
	private SpaTextView minValueText = null;
	private SpaTextView leftValueText = null;
	private SpaTextView maxValueText = null;
	private SpaTextView rightValueText = null;
	
	private RangeSeekBar rangeSeekBar = null;
	
	public RangeSeekView(Context context) {
		this(context, null);
	}
	
	public RangeSeekView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RangeSeekView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs) {
		final LayoutParams layoutParams = new LayoutParams(-1, -2);
		setOrientation(VERTICAL);
		setLayoutParams(layoutParams);
		
		// With the one-argument constructor attrs is null, so both labels come back null and the
		// bar skips its attribute block, keeping its defaults.
		TypedArray array = context.obtainStyledAttributes(attrs, EditInfoStyleable.rangeSeekView);
		String minValueText = array.getString(0);
		String maxValueText = array.getString(1);
		
		addValueTexts(minValueText, maxValueText);
		
		rangeSeekBar = new RangeSeekBar(getContext(), attrs);
		final LayoutParams seekBarParams = new LayoutParams(-1, -2);
		seekBarParams.rightMargin = seekBarParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.mc);
		seekBarParams.topMargin = getResources().getDimensionPixelSize(R.dimen.md);
		// The bar is inset by dimension mc on both sides and by md from the label row above.
		addView(rangeSeekBar, seekBarParams);
		
		// Recycled only after both strings have been read and the bar built.
		array.recycle();
	}
	
	public void setOnTouchDownListener(OnMotionListener onTouchDownListener) {
		rangeSeekBar.setOnTouchDownListener(onTouchDownListener);
	}
	
	public void setOnRangeSeekBarChangeListener(OnRangeChangeListener listener) {
		rangeSeekBar.setOnRangeSeekBarChangeListener(listener);
	}
	
	/**
	 * Left to right the row holds min label, left value, max label, right value; only the min
	 * label uses margin iy, the other three m9, and the two value texts use colour f0 instead of
	 * f1.
	 */
	private void addValueTexts(String minValueStr, String maxValueStr) {
		LinearLayout valueTextLayout = new LinearLayout(getContext());
		final LayoutParams valueTextLayoutParams = new LayoutParams(-1, -2);
		valueTextLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.ma);
		valueTextLayout.setOrientation(HORIZONTAL);
		valueTextLayout.setLayoutParams(valueTextLayoutParams);
		
		// Already in pixels, so createValueText applies it with COMPLEX_UNIT_PX to avoid scaling
		// by density a second time.
		float textSize = getResources().getDimensionPixelSize(R.dimen.iu);
		int valueTextColor = getResources().getColor(R.color.f1);
		int valueTextColorDark = getResources().getColor(R.color.f0);
		int valueTextLeftMargin = getResources().getDimensionPixelSize(R.dimen.iy);
		int selectedTextLeftMargin = getResources().getDimensionPixelSize(R.dimen.m9);
		
		minValueText = createValueText(textSize, valueTextColor, minValueStr, valueTextLeftMargin);
		valueTextLayout.addView(minValueText);
		
		leftValueText = createValueText(textSize, valueTextColorDark, null, selectedTextLeftMargin);
		valueTextLayout.addView(leftValueText);
		
		maxValueText = createValueText(textSize, valueTextColor, maxValueStr, selectedTextLeftMargin);
		valueTextLayout.addView(maxValueText);
	    
	    rightValueText = createValueText(textSize, valueTextColorDark, null, selectedTextLeftMargin);	    
		valueTextLayout.addView(rightValueText);
		addView(valueTextLayout);
	}
	
	public void setMinValueName(String str){
		minValueText.setText(str);
	}
	
	public void setMaxValueName(String str) {
		maxValueText.setText(str);
	}
	
	private SpaTextView createValueText(float textSize, int color, String str, int leftMargin) {
		SpaTextView valueText = new SpaTextView(getContext());
		final LayoutParams valueLayoutParams = new LayoutParams(-2, -2);
		valueLayoutParams.leftMargin = leftMargin;
		valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		valueText.setTextColor(color);
		valueText.setText(str);
		valueText.setLayoutParams(valueLayoutParams);
		return valueText;
	}
	
	/**
	 * Widened to double; the bar ignores values below its minimum and limits the result by its
	 * minimum gap.
	 */
	public void setLeftValue(int value){
		rangeSeekBar.setLeftValue(value);
	}
	
	public void setRightValue(int value) {
		rangeSeekBar.setRightValue(value);
	}
	
	public double getLeftValue() {
		return rangeSeekBar.getLeftValue();
	}
	
	public double getRightValue() {
		return rangeSeekBar.getRightValue();
	}
	
	public void setLeftValueText(String str) {
		leftValueText.setText(str);
	}
	
	/**
	 * The existing layout params are changed in place without a layout request, so the new width
	 * shows at the next layout pass.
	 */
	public void setLeftValueTextWidth(int width) {
		ViewGroup.LayoutParams leftTextLayoutParams = leftValueText.getLayoutParams();
		leftTextLayoutParams.width = width;
	}

	public SpaTextView getLeftValueText() {
		return leftValueText;
	}
	
	public void setRightValueText(String str) {
		rightValueText.setText(str);
	}
	
	public RangeSeekBar getRangeSeekBar() {
		return rangeSeekBar;
	}
	
	public void setGapList(List<Integer> gapList) {
        rangeSeekBar.setGapList(gapList);
    }
	public void setGapErrorValue(Integer gapErrorValue) {
        rangeSeekBar.setGapErrorValue(gapErrorValue);
    }
	
	/**
	 * Becomes the top margin of both thumbs inside the bar.
	 */
	public void setBarVerticalExcursion(int margin) {
		rangeSeekBar.setThumbVerticalExcursion(margin);
	}
    
}
