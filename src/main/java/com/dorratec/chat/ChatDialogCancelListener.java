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
   * Any button of the dialog only runs the header-info animation.
   */
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.chatController.animHeadInfo();
  }
}
