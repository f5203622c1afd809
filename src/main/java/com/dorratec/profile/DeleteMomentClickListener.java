/*
 * Runs when the delete confirmation is accepted. It asks MessageManager to delete the conversation
 * keyed by the record's text and marks the window so navigateBack reports a refresh. It then
 * either closes the window or drops the moment at the stored index from the view.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

import com.dorratec.chat2.MessageManager;
import com.dorratec.main.window.TitleBarFrame;
import com.lorlerex.network.proto.Message2;

class DeleteMomentClickListener
  implements DialogInterface.OnClickListener
{
  final ProfileMomentsWindow owner;
  final Message2 item;
  final int index;

  DeleteMomentClickListener(ProfileMomentsWindow paramProfileMomentsWindow, Message2 paramMomentDetail, int paramInt)
  {
    this.owner = paramProfileMomentsWindow;
    this.item = paramMomentDetail;
    this.index = paramInt;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    MessageManager.getInstance().deleteConversation(this.item.getText());
    this.owner.needRefresh = true;
    ProfileMomentsView2 localProfileMomentsView2 = (ProfileMomentsView2)((TitleBarFrame)this.owner.pageData.view).getContentView();
    // Deleting the only remaining moment would leave the viewer empty, so the window closes
    // instead of removing it.
    if (localProfileMomentsView2.getMomentsSize() == 1)
    {
      this.owner.getPageContext().goBack(true);
      return;
    }

    localProfileMomentsView2.removeMoment(this.index);
  }
}
