/*
 * Opens the record action dialog for the view's topic and stores it in moreDialog, so
 * onDetachedFromWindow can dismiss it; the view's context must be an Activity or the cast fails.
 */
package com.dorratec.topic;

import android.app.Activity;
import android.view.View;

import com.dorratec.utils.DialogUtil;

class MoreClickListener implements View.OnClickListener{
	
	final TopicView owner;
	MoreClickListener(TopicView owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.moreDialog = DialogUtil.createRecordActionDialog((Activity)owner.getContext(),owner.topic,owner.moreListener);
		owner.moreDialog.show();
	}

}
