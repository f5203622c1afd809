/*
 * Handles the two record actions for TopicDetailWindow: the primary action opens a report page,
 * and the secondary action asks for delete confirmation, which DeleteConfirmListener carries out.
 */
package com.dorratec.topic;

import com.dorratec.R;
import com.dorratec.db.generated.FeedEntry;
import com.dorratec.profile.ReportPage;
import com.dorratec.utils.DialogUtil;
import com.dorratec.utils.RecordActionCallback;

class MoreDialogListener implements RecordActionCallback{
	final TopicDetailWindow window;
	MoreDialogListener(TopicDetailWindow window){
		this.window = window;
	}
	/**
	 * Integer.valueOf throws NumberFormatException unless the topic subject is a decimal integer.
	 */
	@Override
	public void onPrimaryAction(FeedEntry topic) {
		//举报
		window.getPageContext().pushPage(new ReportPage(Integer.valueOf(topic.getSubject()), topic.getSummary(), 6));
	}

	@Override
	public void onSecondaryAction(FeedEntry topic) {
		//删除
		window.moreDialog = 
				DialogUtil.createResourceConfirmDialog(window.getActivityContext(), R.string.ps, R.string.pu, R.string.bh,
						R.string.ca, null, new DeleteConfirmListener(this,
								topic));
		// The dialog is kept in window.moreDialog so that navigateBack can dismiss it.
		window.moreDialog.show();
	}
}
