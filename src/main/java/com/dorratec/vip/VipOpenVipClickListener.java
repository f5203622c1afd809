/*
 * On tap, pushes a new VipPage built with 2 and null onto the owning page's page context.
 */
package com.dorratec.vip;

import android.view.View;

class VipOpenVipClickListener implements View.OnClickListener {
	final VipPageWindow owner;

	VipOpenVipClickListener(VipPageWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getPageContext().pushPage(new VipPage(2, null));
	}

}
