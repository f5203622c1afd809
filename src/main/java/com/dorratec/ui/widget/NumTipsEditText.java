/*
 * Builds a vertical input widget with an EditText on top and a right-aligned WarningTextView below
 * it that shows how many characters can still be typed. The edit box gets focus, key and
 * text-change listeners, and each one is given this widget. setMaxInputNum installs a length
 * filter and turns the counter on. refreshTips recomputes the counter from the current text, and
 * it keeps the counter hidden while maxNum stays -1.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.register.WarningTextView;
import com.lorlerex.app.ResourceUtils;

public class NumTipsEditText extends LinearLayout {
	EditText inputEdit = null;
	
	/**
	 * -1 means no limit, so the counter stays hidden and no length filter is set until
	 * setMaxInputNum runs.
	 */
	int maxNum = -1;
	WarningTextView tipsView = null;
	
	TextWatcher textWatcher = null;
	int borderColor = -1;
	int backgroundColor = -1;
	
	public NumTipsEditText(Context context) {
		this(context, null);
	}

	public NumTipsEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		setOrientation(VERTICAL);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT));
		inputEdit = new EditText(getContext());
		inputEdit.setOnFocusChangeListener(new NumTipsFocusListener(this));
		inputEdit.setOnKeyListener(new NumTipsEnterKeyListener(this));
		inputEdit.addTextChangedListener(new NumTipsTextWatcher(this));
		inputEdit.setOnKeyListener(new NumTipsEnterKeyListener2(this));
		addView(inputEdit, new LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT, 1.0f));
		inputEdit.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.v6), 
				ResourceUtils.getDimensionPixelSize(R.dimen.v5), 
				ResourceUtils.getDimensionPixelSize(R.dimen.v6), 
				ResourceUtils.getDimensionPixelSize(R.dimen.v5));
		inputEdit.setGravity(Gravity.TOP | Gravity.LEFT);
		tipsView = new WarningTextView(getContext());
		tipsView.setPadding(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.v6), 
				ResourceUtils.getDimensionPixelSize(R.dimen.v5));
		tipsView.setContentGravity(Gravity.RIGHT);
		addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		refreshTips();
		// EditText keeps a single key listener, so each setOnKeyListener call replaces the one
		// before it. This last call decides which listener is active, and by default Enter cannot
		// insert a line feed.
		setCanEnterLineFeed(false);
	}

	public void setTextWatcher(TextWatcher watcher) {
		this.textWatcher = watcher;
	}

	final void refreshTips() {
		if (maxNum != -1) {
			// The remaining count is clamped to "0" below. For example, maxNum 10 with 3
			// characters typed gives "7", and 12 characters typed gives "0".
			int text = maxNum - inputEdit.getText().length();
			String textStr = text > 0 ? text + "" : "0";
			tipsView.setContent(textStr);
			// The same remaining-count string is passed to setWarning as well as to setContent.
			tipsView.setWarning(textStr);
			tipsView.setVisibility(View.VISIBLE);
		} else {
			tipsView.setVisibility(View.GONE);
		}
	}

	public void setHintStr(String str) {
		inputEdit.setHint(str);
	}

	public void setMaxInputNum(int maxNum) {
		this.maxNum = maxNum;
		// Replaces any filters already on the edit box with a single length filter, then refreshes
		// so the counter appears at once.
		inputEdit.setFilters(new InputFilter[] { new NumTipsLengthFilter(this, maxNum) });
		refreshTips();
	}

	/**
	 * 最小几行
	 */
	public void setInputMinLines(int lines) {
		inputEdit.setMinLines(lines);
	}

	public void setInputHintTextColor(int color) {
		inputEdit.setHintTextColor(color);
	}

	public void setBackgroundColors(int broderColor, int backColor){
		// Both arguments go through ResourceUtils.getColor before use, and only the background
		// colour is applied to the edit box here.
		this.borderColor = ResourceUtils.getColor(broderColor);
		this.backgroundColor = ResourceUtils.getColor(backColor);
		inputEdit.setBackgroundColor(backgroundColor);
	}
	
	public void setInputHeight(int height) {
		inputEdit.getLayoutParams().height = height;
	}
	
	public void setInputTextColor(int color){
		inputEdit.setTextColor(color);
	}
	
	public void setInputTextSize(int pixelSize){
		// The size is taken in raw pixels, not scaled units.
		inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
	}
	
	public void setTipsTextColor(int color){
		tipsView.setContentTextColor(color);
	}
	
	public void setTipsTextSize(int pixelSize){
		tipsView.setTextSize(pixelSize);
	}

	/**
	 * 是否可以输入回车
	 */
	public void setCanEnterLineFeed(boolean enable) {
		if (enable) {
			// With no key listener, Enter reaches the EditText normally. The else branch installs
			// a listener built around this widget instead.
			inputEdit.setOnKeyListener(null);
		} else {
			inputEdit.setOnKeyListener(new NumTipsEnterKeyListener3(this));
		}
	}

	public String getInputText() {
		return inputEdit.getText().toString();
	}

	public EditText getInputEdit() {
		return inputEdit;
	}
}
