/*
 * Base settings row: a FrameLayout inflated from a layout that holds a text view and a divider.
 * bindItem copies a SettingItem into the views and keeps the item as the tag. Row clicks are
 * forwarded to the SettingItemClickListener registered through setOnSettingItemClickListener.
 */
package com.dorratec.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;

public class SettingItemView extends FrameLayout implements
		View.OnClickListener {

	protected SpaTextView textView = null;
	private View divider = null;
	private SettingItemClickListener clickListener = null;

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(null);
	}

	public SettingItemView(Context context, SettingItem param) {
		super(context);
		initView(param);
	}

	protected void initView(SettingItem param) {
		LayoutInflater.from(getContext()).inflate(R.layout.b1, this);
		// Sets layout params before bindItem runs, because bindItem writes the height into them.
		setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		textView = (SpaTextView) findViewById(R.id.i8);
		divider = findViewById(R.id.i9);
		// The AttributeSet constructor passes null, which leaves the row unbound until
		// setItemParam.
		if (param != null) {
			bindItem(param);
		}
	}

	public void setItemParam(SettingItem param) {
		bindItem(param);
	}

	private void bindItem(SettingItem param) {
		if (param != null) {
			// Click handlers read this tag to learn the row's type.
			setTag(param);
			textView.setText(param.title);
			textView.setTextColor(param.textColor);
			setBackgroundColor(param.backgroundColor);

			divider.setVisibility(param.visibility);
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = param.height;

			textView.setGravity(param.gravity);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, param.textSize);
			// The text view's params must be MarginLayoutParams, which depends on its parent in
			// the inflated layout.
			ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) textView
					.getLayoutParams();
			textParams.leftMargin = param.leftMargin;
			textParams.bottomMargin = param.bottomMargin;
			textParams.topMargin = param.topMargin;
			// Only bound rows receive clicks, and onClick still does nothing until a listener is
			// set.
			setOnClickListener(this);
		}
	}

	public void setOnSettingItemClickListener(SettingItemClickListener listener) {

		// Null leaves both the background and the listener unchanged. A non-null listener also
		// replaces the bound background colour with a drawable.
		if (listener != null) {
			setBackgroundResource(R.drawable.u7);
			clickListener = listener;
		}
	}

	@Override
	public void onClick(View view) {
		if (clickListener != null) {
			clickListener.onItemClick(this);
		}
	}

	public SpaTextView getTextView() {
		return textView;
	}
}
