/*
 * Handles the two choices of the record action dialog opened from TopicActionWindow. The primary
 * choice opens a ReportPage of kind 7 for the entry's subject, and the secondary choice asks the
 * user to confirm deletion.
 */
package com.dorratec.topic;

import com.dorratec.R;
import com.dorratec.db.generated.FeedEntry;
import com.dorratec.profile.ReportPage;
import com.dorratec.utils.DialogUtil;
import com.dorratec.utils.RecordActionCallback;

class ConfirmActionListener implements RecordActionCallback
{
	final TopicActionWindow window;
	ConfirmActionListener(TopicActionWindow act)
	{
		super();
		this.window = act;
	}

	@Override
	public void onPrimaryAction(FeedEntry record)
	{
		window.getPageContext().pushPage(new ReportPage(Integer.valueOf(record.getSubject()), record.getSummary(), 7));
	}
	
	@Override
	public void onSecondaryAction(FeedEntry record)
	{
		// Stored in actionDialog, so TopicActionWindow.navigateBack dismisses it if the page is
		// left while the dialog is open.
		window.actionDialog = DialogUtil.createResourceConfirmDialog(window.getActivityContext(),
				R.string.pt, R.string.pv,
				R.string.bh, R.string.ca, null,
				new DeleteConfirmClickListener(this, record));
		window.actionDialog.show();
	}
}
