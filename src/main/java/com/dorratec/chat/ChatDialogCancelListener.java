package com.dorratec.chat;

import android.content.DialogInterface;

class ChatDialogCancelListener
  implements DialogInterface.OnClickListener
{
  final ChatPage chatController;

  ChatDialogCancelListener(ChatPage paramChatPage)
  {
    this.chatController = paramChatPage;
  }

  /**
   * The dialog's button asks for the match again, as the notice's gift area does.
   */
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.chatController.onGiftClick();
  }
}
