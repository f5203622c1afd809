/*
 * A full-screen text editor panel inflated from a layout, with an auto-complete input and a
 * counter that starts hidden. Listeners attached in initViews keep the counter current and consume
 * Enter. Callers configure the panel afterwards with setMaxInputLength, setAssociativeId,
 * setSingleLine and setContent, and getContent maps empty text to null.
 */
package com.dorratec.profile;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.util.UiUtils;
import com.lorlerex.ui.SpaTextView;

public class ProfileEditView extends LinearLayout {

	// 基础数据.
	private AutoCompleteTextView inputView = null;
	/**
	 * -1 means no limit; updateCounter then writes nothing and the counter stays hidden.
	 */
	private int maxLength = -1;
	private SpaTextView counterView = null;

	public ProfileEditView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		setClickable(true);
		LayoutInflater.from(getContext()).inflate(R.layout.ac, this);
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		setBackgroundResource(2131034274);
		setOrientation(VERTICAL);

		inputView = (AutoCompleteTextView) findViewById(R.id.dq);
		counterView = (SpaTextView) findViewById(R.id.dr);
		counterView.setVisibility(View.GONE);

		inputView.addTextChangedListener(new CounterTextWatcher(this));
		inputView.setOnKeyListener(new EnterKeyListener(this));
	}

	public void setAssociativeId(int arrayId) {
		// Threshold 1 shows suggestions after the first typed character. -1 adds no suggestion
		// list, though the threshold is still set.
		inputView.setThreshold(1);
		if (arrayId != -1) {
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
					getContext(), R.layout.aa,
					getResources().getStringArray(arrayId));
			inputView.setAdapter(adapter);
		}

	}

	public void setHint(String hint) {
		inputView.setHint(hint);
	}

	public void setMaxInputLength(int length) {
		inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
		// Stored before updateCounter runs so the first count uses the new limit; for example,
		// limit 300 with 20 chars already present shows 280.
		maxLength = length;
		counterView.setVisibility(View.VISIBLE);
		updateCounter();
	}

	public void setInputHeight(int height) {
		inputView.getLayoutParams().height = height;
	}

	final void updateCounter() {
		if (maxLength != -1) {
			// When the text is longer than the limit, for example 350 chars against 300, the
			// difference is -50 and 0 is shown.
			int cur = maxLength - inputView.getText().length();
			counterView.setText((cur > 0) ? ("" + cur) : "0");
		}
	}

	public void setSingleLine() {
		inputView.setSingleLine();
	}

	public void setContent(String content) {
		inputView.setText(content);
	}

	public String getContent() {
		String text = inputView.getText().toString();
		return text.isEmpty() ? null : text;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Hides the keyboard for touches outside the input but still dispatches every event
		// normally.
		if (UiUtils.isTouchOutside(ev, inputView)) {
			UiUtils.hideKeyboard(this);
		}
		return super.dispatchTouchEvent(ev);
	}

}
