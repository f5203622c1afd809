/*
 * Title-bar frame for the main settings page. It sets two title strings with no first title and
 * installs the listener that saves on hold. Its content is the page's settingView, which must
 * already exist; MainSettingWindow.initView creates that view before this frame.
 */
package com.dorratec.setting;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

class MainSettingTitleWindow extends TitleBarFrame {
	final MainSettingWindow owner;

	MainSettingTitleWindow(MainSettingWindow owner, Context context) {
		super(context);
		this.owner = owner;
	}

	/**
	 * 创建标题栏视图
	 */
	@Override
	public void setTitleBarStyle(TitleBarView titleBar) {
		titleBar.setTitles(null, getResources().getString(
				R.string.k2), getResources().getString(
				R.string.bg));
		titleBar.setOnTitleBarClickListener(new MainSettingTitleListener(this));
	}

	/**
	 * 创建内容显示视图
	 */
	@Override
	public View createContentView() {
		return owner.settingView;
	}
}
