/*
 * Handles a pick in the list dialog built by ProfileMomentsWindow.createConfirmDialog. Choosing
 * entry 0 replaces the window's confirmDialog with a delete confirmation for the same record and
 * index, then shows it.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

import com.lorlerex.network.proto.Message2;

class ChoiceDialogClickListener
  implements DialogInterface.OnClickListener
{
  final ProfileMomentsWindow owner;
  final Message2 item;
  final int index;

  ChoiceDialogClickListener(ProfileMomentsWindow paramProfileMomentsWindow, Message2 paramMomentDetail, int paramInt)
  {
    this.owner = paramProfileMomentsWindow;
    this.item = paramMomentDetail;
    this.index = paramInt;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (paramInt)
    {
    // Only entry 0 leads anywhere, and the other entry returns with nothing done here.
    default:
      return;
    case 0:
    }

    this.owner.confirmDialog = this.owner.createDeleteDialog(this.item, this.index);
    this.owner.confirmDialog.show();
  }
}
