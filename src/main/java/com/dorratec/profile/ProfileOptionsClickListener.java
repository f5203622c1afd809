/*
 * Handles the three profile option rows by index. Index 0 pushes a ReportPage built from the
 * page's user id, a null id and origin 3. Index 1 opens the settings dialog, and index 2 shows a
 * delete confirmation that completes through ProfileDialogCallback. Other indices do nothing.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

import com.dorratec.utils.DialogUtil;

class ProfileOptionsClickListener implements DialogInterface.OnClickListener {
	final ProfilePage page;

	ProfileOptionsClickListener(ProfilePage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			page.getPageContext().pushPage(new ReportPage(page.userId, null, 3));
			break;
		case 1:
			page.showSettingsDialog();
			break;
		case 2:
			page.dialog = DialogUtil.showDeleteConfirmDialog(page
					.getActivityContext(), page.userId,
					page.profileView.getProfile().nickname, new ProfileDialogCallback(this));
			page.dialog.show();
			break;
		}
	}
}
