/*
 * Handles the three-item list built by DialogUtil.showActionDialog, and holds everything the
 * chosen action needs.
 */
package com.dorratec.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.dorratec.main.window.PageWindow;
import com.dorratec.profile.ReportPage;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
	final PageWindow pageWindow;
	final int contactUid;
	final String content;
	final int position;
	final Context context;
	final String nickName;
	final Callback callback;

	ChoiceClickListener(PageWindow pageWindow, int contactUid,
			String content, int position, Context context, String nickName,
			Callback callback) {
		this.pageWindow = pageWindow;
		this.contactUid = contactUid;
		this.content = content;
		this.position = position;
		this.context = context;
		this.nickName = nickName;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes follow the item order in showActionDialog. Index 0 pushes a ReportPage for this
		// contact and content, and index 1 builds the delete confirmation and shows it at once.
		// The third item falls to the default case, so it does nothing here.
		switch (which) {
		case 0:
			pageWindow.pushPage(new ReportPage(this.contactUid, this.content, this.position));
			break;
		case 1:
			DialogUtil.showDeleteConfirmDialog(this.context, this.contactUid,
					this.nickName, this.callback).show();
			break;
		default:
			break;
		}
	}
}
