/*
 * Settings row with a SwitchButton at its right. The switch itself takes no clicks. A click
 * anywhere on the row toggles the switch first and then notifies the row's listener, so the
 * listener already sees the new state.
 */
package com.dorratec.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.dorratec.ui.widget.SwitchButton;

public class SettingItemSwitchView extends SettingItemView {

	private SwitchButton switchButton;

	/**
	 * 初始化
	 */
	public SettingItemSwitchView(Context context, SettingItem item,
			boolean isOpen) {
		super(context, item);
		initSwitch();
		switchButton.setChecked(isOpen);
	}

	public SettingItemSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSwitch();
	}

	private void initSwitch() {
		// 初始化窗口
		switchButton = new SwitchButton(getContext());

		// Requires SwitchButton to supply FrameLayout.LayoutParams from its constructor; otherwise
		// this cast fails.
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) switchButton
				.getLayoutParams();
		layoutParams.rightMargin = layoutParams.leftMargin = getResources()
				.getDimensionPixelSize(R.dimen.m4);
		layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

		// Not clickable, so taps reach the row, whose onClick toggles the switch exactly once.
		switchButton.setClickable(false);
		addView(switchButton, layoutParams);
	}

	/**
	 * 获取开关窗口
	 */
	public SwitchButton getSwitchButton() {
		return switchButton;
	}

	/**
	 * 点击项
	 */
	@Override
	public void onClick(View v) {
		switchButton.toggle();
		super.onClick(v);
	}

	/**
	 * 是否已经选中
	 */
	public boolean isChecked() {
		return switchButton.isChecked();
	}

	/**
	 * 设置选中状态
	 */
	public void setChecked(boolean checked) {
		switchButton.setChecked(checked);
	}
}
