/*
 * Retry handler for a failed row: it resets the task to 0 percent and status 3, then resends it
 * with the flag set to true.
 */
package com.dorratec.chat2;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener{
	final UploadRowView owner;

	RetryClickListener(UploadRowView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.task.percent = 0;
		owner.task.status = 3;
		MessageManager.getInstance().sendMessage(owner.task, true);
	}
}
