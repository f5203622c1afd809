/*
 * Opens the options dialog for a moment from the more button. When the viewed profile belongs to
 * the logged-in user, the owner's list dialog is built; its first entry leads to deleting the
 * moment. For anyone else, DialogUtil's action dialog is shown for that user, and
 * MoreDialogCallback handles its completion.
 */
package com.dorratec.profile;

import com.dorratec.utils.DialogUtil;
import com.lorlerex.locate.user.LoginManager;

class MoreClickHandler
implements MoreClickListener
{
	final ProfileMomentsWindow owner;

	MoreClickHandler(ProfileMomentsWindow paramProfileMomentsWindow)
	{
		this.owner = paramProfileMomentsWindow;
	}

	@Override
	public void onMoreClick(com.dorratec.db.generated.ConversationRecord moment, int paramInt1, int paramInt2)
	{
		if (this.owner.uid == LoginManager.getInstance().getUin()){
			this.owner.confirmDialog = this.owner.createConfirmDialog(moment.getDetail(), paramInt1);
		}else{
			this.owner.confirmDialog = DialogUtil.showActionDialog(this.owner.getActivityContext(), this.owner.getPageContext(), this.owner.uid, this.owner.profile.nickname, moment.getDetail().getText(),5, new MoreDialogCallback(this));
		}
		this.owner.confirmDialog.show(); 
	}
}
