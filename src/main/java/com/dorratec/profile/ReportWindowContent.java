/*
 * Frame that gives the report page its title bar and content: it stores the title bar on the page,
 * applies it as not yet valid, and supplies the page's ReportEditView as the content view.
 */
package com.dorratec.profile;

import android.content.Context;
import android.view.View;

import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

class ReportWindowContent extends TitleBarFrame {
	final ReportPage owner;

	ReportWindowContent(ReportPage owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void setTitleBarStyle(TitleBarView titleBar) {
		owner.titleBar = titleBar;
		ReportPage.applyTitleBar(owner, false);
	}

	@Override
	public View createContentView()
	{
		return owner.reportView;
	}

}
