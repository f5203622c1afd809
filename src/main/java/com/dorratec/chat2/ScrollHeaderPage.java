/*
 * Title-bar frame whose content is the scroll view it was given. The title bar gets two string
 * resources and a HeaderBarListener that sends the host page back when a title button is held.
 */
package com.dorratec.chat2;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.app.ResourceUtils;

class ScrollHeaderPage extends TitleBarFrame {

	final MomentsPage host;
	final ScrollView scrollView;

	ScrollHeaderPage(MomentsPage host, Context context, ScrollView scrollView) {
		super(context);
		this.host = host;
		this.scrollView = scrollView;
	}

	@Override
	public void setTitleBarStyle(TitleBarView title) {
		// No text is given for the first title slot.
		title.setTitles(null, ResourceUtils.getString(R.string.mg), ResourceUtils.getString(R.string.bg));
		title.setOnTitleBarClickListener(new HeaderBarListener(this));
	}

	@Override
	public View createContentView() {
		// Returns the same ScrollView from the constructor on each call; none is created here.
		return this.scrollView;
	}
}
