/*
 * Maps the four items of the chat options dialog to page actions: 0 opens the profile, 1 reports,
 * 2 opens the gift page and 3 blocks.
 */
package com.dorratec.chat;

import android.content.DialogInterface;

class ChatOptionsDialogListener
  implements DialogInterface.OnClickListener
{
  final ChatPage chatController;

  ChatOptionsDialogListener(ChatPage paramChatPage)
  {
    this.chatController = paramChatPage;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (paramInt)
    {
    default:
      return;
    case 0:
      this.chatController.openUserProfile();
      return;
    case 1:
      this.chatController.showReport();
      return;
    case 2:
      this.chatController.showGiftPage();
      return;
    // Index 3 breaks out of the switch to reach showBlock below, while any unlisted index returns
    // through default.
    case 3:
    }
    this.chatController.showBlock();
  }
}
