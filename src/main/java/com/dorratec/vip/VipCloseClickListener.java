/*
 * On tap, pushes a new VipPage built with 0 and null onto the owning page's page context.
 */
package com.dorratec.vip;

import android.view.View;

class VipCloseClickListener implements View.OnClickListener {
	final VipPageWindow owner;

	VipCloseClickListener(VipPageWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getPageContext().pushPage(new VipPage(0, null));
	}

}
