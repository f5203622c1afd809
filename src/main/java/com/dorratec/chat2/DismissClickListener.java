/*
 * Dismisses a failed upload row by detaching it from its parent and deleting the stored moment
 * whose id matches the row's task message id.
 */
package com.dorratec.chat2;

import android.view.View;
import android.view.ViewGroup;

import com.dorratec.db.helper.MomentsDbHelper;

class DismissClickListener implements android.view.View.OnClickListener{
	final UploadRowView owner;

	DismissClickListener(UploadRowView rowView) {
		owner = rowView;
	}

	@Override
	public void onClick(View v) {
		ViewGroup vg = (ViewGroup)owner.getParent();
		// A row that is already detached skips both the removal and the database delete.
		if(vg != null) {
			vg.removeView(owner);
			MomentsDbHelper.getInstance().deleteMomentsById(owner.task.messageId);
		}
	}
}
