/*
 * Title-bar frame for the upload list page; its content is the window's MessageListView, and its
 * title bar events go to UploadListTitleListener.
 */
package com.dorratec.chat2;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.app.ResourceUtils;

class UploadListPage extends TitleBarFrame {
	final UploadListWindow owner;

	UploadListPage(UploadListWindow w, Context context){
		super(context);
		owner = w;
	}

	@Override
	public void setTitleBarStyle(TitleBarView tbv){
		// Two string resources fill the second and third title slots, and the first slot is left
		// null.
		tbv.setTitles(null, ResourceUtils.getString(R.string.mn), ResourceUtils.getString(R.string.bg));
		tbv.setOnTitleBarClickListener(new UploadListTitleListener(this));
	}

	@Override
	public View createContentView()
	{
		return owner.uploadList;
	}
}
