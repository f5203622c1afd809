/*
 * Title-bar frame for SettingsWindow. It sets the bar's title strings and attaches a
 * TitleBarClickListener. It also supplies the owner's contentView as the page content, returning
 * the same SettingsListView each time it is asked.
 */
package com.dorratec.settings;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.app.ResourceUtils;

class SettingsWindowAdapter extends TitleBarFrame {

	final SettingsWindow owner;

	SettingsWindowAdapter(SettingsWindow view, Context context) {
		super(context);
		owner = view;
	}

	@Override
	public void setTitleBarStyle(TitleBarView titleBar) {
		// 设置标题栏文字
		titleBar.setTitles(null, ResourceUtils
				.getString(R.string.r9),
				ResourceUtils.getString(R.string.bg));

		// 设置按钮事件
		titleBar.setOnTitleBarClickListener(new TitleBarClickListener(this));

		return;
	}

	@Override
	public View createContentView() {
		return owner.contentView;
	}
}
