/*
 * Title bar frame for RecommendWindow. It sets the bar's two title strings, installs a
 * RecommendTitleBarListener for button events, and uses the owner's root view as its content.
 */
package com.dorratec.recommend;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.app.ResourceUtils;

class RecommendTitleWindow extends TitleBarFrame {

	final RecommendWindow owner;

	RecommendTitleWindow(RecommendWindow owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void setTitleBarStyle(TitleBarView view) {
		view.setTitles(null, ResourceUtils.getString(R.string.kj), ResourceUtils.getString(R.string.bg));
		view.setOnTitleBarClickListener(new RecommendTitleBarListener(this));
	}

	@Override
	public View createContentView() {
		// Returns the owner's rootView field as it stands, which is null once the owner's
		// navigateBack has run.
		return owner.rootView;
	}
}
