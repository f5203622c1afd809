/*
 * Title bar handler for the report page. A plain click goes back. A hold passes the form's image
 * URL, reason code and details to ContactManager.sendFriendRequest and then goes back. Long clicks
 * are left unhandled.
 */
package com.dorratec.profile;

import com.dorratec.contact.ContactManager;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class ReportTitleBarListener implements TitleBarButtonListener {
	final ReportPage owner;

	ReportTitleBarListener(ReportPage owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton btn) {
		owner.getPageContext().goBack(true);
		return true;
	}

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton btn) {
		return false;
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton btn) {
		//send report
		ContactManager.getInstance().sendFriendRequest(owner.targetType, owner.targetId, owner.reportView.getReportImageUrl(), owner.reportFrom, owner.reportView.getReportType(), owner.reportView.getReportDetails(), null);
		owner.getPageContext().goBack(true);
		return true;
	}
}
