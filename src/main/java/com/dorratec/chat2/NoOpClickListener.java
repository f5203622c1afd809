/*
 * Empty row click handler; registering it makes the row clickable, so taps stop at the row.
 */
package com.dorratec.chat2;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener {
	final UploadRowView owner;

	NoOpClickListener(UploadRowView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
