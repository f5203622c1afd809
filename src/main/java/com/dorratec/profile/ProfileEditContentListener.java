/*
 * Turns a click on the report form's info item into the report listener's onFinish, and is skipped
 * while no listener is set.
 */
package com.dorratec.profile;

class ProfileEditContentListener implements OnInfoItemClickListener {
	final ReportEditView owner;

	ProfileEditContentListener(ReportEditView edit) {
		owner = edit;
	}

	@Override
	public void onInfoItemClick(ProfileEditInfoItem item) {
		if (owner.listener != null) {
			owner.listener.onFinish();
		}
	}
}
