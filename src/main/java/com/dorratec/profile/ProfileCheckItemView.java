/*
 * Setting row with a right-aligned check box; a click on the row toggles the box, and callers read
 * or set its state through isChecked and setChecked.
 */
package com.dorratec.profile;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.dorratec.setting.SettingItem;
import com.dorratec.setting.SettingItemView;
import com.lorlerex.app.ResourceUtils;

public class ProfileCheckItemView extends SettingItemView {
	private CheckBox checkBox = null;
	public ProfileCheckItemView(Context context, SettingItem item) {
		super(context, item);
		initCheckBox();
		setBackgroundResource(R.drawable.u7);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.iu));
	}

	private void initCheckBox() {
		checkBox = new CheckBox(getContext());
		StateListDrawable stateListDrawable = new StateListDrawable();
	    // The state list shows drawable xd when checked and xe otherwise; the negated attribute
	    // matches the unchecked state.
	    stateListDrawable.addState(new int[]{android.R.attr.state_checked}, ResourceUtils.getDrawable(R.drawable.xd));
	    stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, ResourceUtils.getDrawable(R.drawable.xe));
	    checkBox.setButtonDrawable(stateListDrawable);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.m4);
		lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		// The box itself is not clickable, so taps reach the row, and the state changes only
		// through onClick or setChecked.
		checkBox.setClickable(false);
		checkBox.setChecked(false);
		addView(checkBox, lp);
	}
	
	@Override
	public void onClick(View v) {
		// Toggling before the base click handling means anything that handling triggers already
		// sees the new state.
		checkBox.toggle();
		super.onClick(v);
	}
	
	public boolean isChecked() {
		return checkBox.isChecked();
	}
	
	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}
}
