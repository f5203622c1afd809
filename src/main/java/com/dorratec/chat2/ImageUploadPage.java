/*
 * Title-bar frame for the image upload page. It stores the title bar on the window before calling
 * initTitleButtons, which needs it, and uses the window's composer as its content.
 */
package com.dorratec.chat2;

import android.content.Context;
import android.view.View;

import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

class ImageUploadPage extends TitleBarFrame {
	final ImageUploadWindow owner;

	ImageUploadPage(ImageUploadWindow page, Context context){
		super(context);
		owner = page;
	}

	@Override
	public void setTitleBarStyle(TitleBarView titleBar){
		owner.titleBar = titleBar;
		owner.initTitleButtons();
	}

	@Override
	public View createContentView(){
		return owner.inputView;
	}
}
