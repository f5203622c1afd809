/*
 * Title-bar frame for the feedback page. It hands the bar view to the owner, which sets the titles
 * with sending disabled, and it supplies the owner's already-built form as the content.
 */
package com.dorratec.setting;

import android.content.Context;
import android.view.View;

import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

class FeedbackTitleBarWindow extends TitleBarFrame {
	final FeedbackWindow owner;

	FeedbackTitleBarWindow(FeedbackWindow owner, Context context) {
		super(context);
		this.owner = owner;
	}

	/**
	 * 创建标题栏视图
	 */
	@Override
	public void setTitleBarStyle(final TitleBarView titleBar) {
		owner.titleBar = titleBar;
		owner.updateTitleBar(false);
	}

	/**
	 * 创建内容显示视图
	 */
	@Override
	public View createContentView() {
		return owner.reportForm;
	}
}
