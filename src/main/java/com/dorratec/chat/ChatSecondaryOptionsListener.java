/*
 * Secondary options dialog with the same actions as the main one minus report: 0 opens the
 * profile, 1 the gift page, and 2 blocks.
 */
package com.dorratec.chat;

import android.content.DialogInterface;

class ChatSecondaryOptionsListener
  implements DialogInterface.OnClickListener
{
  final ChatPage chatController;

  ChatSecondaryOptionsListener(ChatPage paramChatPage)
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
      this.chatController.showGiftPage();
      return;
    // Index 2 leaves the switch and falls to showBlock; other indexes return.
    case 2:
    }
    this.chatController.showBlock();
  }
}
