/*
 * A checkable row built on the profile edit item base. It adds a CheckBox with separate checked
 * and unchecked drawables to the content area and stretches the title across the remaining width.
 * A click on the content layout flips the box and then notifies an optional ChoiceItemListener
 * with this item.
 */
package com.dorratec.recommend;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.profile.ProfileEditInfoItemBase;
import com.lorlerex.app.ResourceUtils;

public class ChoiceItem extends ProfileEditInfoItemBase implements View.OnClickListener {
	
	private CheckBox checkBox = null;
	
	private ChoiceItemListener choiceClickListener = null;
	
	public ChoiceItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initLayout();
	}
	
	private void initLayout() {
		setBackgroundDrawable(null);
		
		// The StateListDrawable maps state_checked to one image and its negation (-state_checked)
		// to the other, so the button image follows every setChecked call.
		checkBox = new CheckBox(getContext());
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[] { android.R.attr.state_checked }, ResourceUtils.getDrawable(R.drawable.xd));
        d.addState(new int[] { -android.R.attr.state_checked }, ResourceUtils.getDrawable(R.drawable.xe));
        checkBox.setButtonDrawable(d);
        LinearLayout.LayoutParams checkParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addContentView(checkBox, checkParam);
        // The box itself ignores clicks, so taps reach the content layout, where onClick does the
        // one toggle and the listener call.
        checkBox.setClickable(false);
        
        // 重设布局
        getContentLayout().setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 gives the title all the space the checkbox does not take in the
        // content LinearLayout.
        LinearLayout.LayoutParams labeParams = (LinearLayout.LayoutParams) getTitleView().getLayoutParams();
        labeParams.weight = 1;
        labeParams.width = 0;
        
        // 设置点击
        getContentLayout().setOnClickListener(this);
	}
	
	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}
	
	public boolean isChecked() {
		return checkBox.isChecked();
	}
	
	public void setOnChoiceClickListener(ChoiceItemListener choiceItemListener) {
		this.choiceClickListener = choiceItemListener;
	}

	/**
	 * The box is toggled before the listener runs, so onChoiceSelected reads the new state through
	 * isChecked.
	 */
	@Override
	public void onClick(View v) {
		// 勾选/反勾选
		checkBox.setChecked(!checkBox.isChecked());
		// 返回接口
		if (this.choiceClickListener != null) {
			this.choiceClickListener.onChoiceSelected(this);
		}
	}
}
