/*
 * Wraps the edit-profile screen in a title bar frame by setting three title strings and a
 * ProfileMenuCallback listener on the bar. It supplies the owner's profileEditor as content, so
 * the owner must build that editor before this frame asks for it.
 */
package com.dorratec.profile;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

class EditProfileTitleWindow extends TitleBarFrame {

	final EditProfileWindow owner;

	EditProfileTitleWindow(EditProfileWindow owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void setTitleBarStyle(TitleBarView view) {
		view.setTitles(R.string.bh, R.string.gb, R.string.bg);
		view.setOnTitleBarClickListener(new ProfileMenuCallback(this));
	}

	@Override
	public View createContentView() {
		return owner.profileEditor;
	}
}
