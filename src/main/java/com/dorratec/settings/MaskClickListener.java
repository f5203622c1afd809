/*
 * Click handler that asks the owning VipContentView's host to retry, if a host is set.
 */
package com.dorratec.settings;

import android.view.View;

class MaskClickListener implements View.OnClickListener {

	final VipContentView owner;

	MaskClickListener(VipContentView view) {
		owner = view;
	}

	@Override
	public void onClick(View arg0) {
		if (owner.host != null) {
			owner.host.onRetry();
		}
	}
}
