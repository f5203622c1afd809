/*
 * Dialog button handler that always leaves the chat page with goBack(true), whichever button was
 * pressed, since the index is ignored.
 */
package com.dorratec.chat;

import android.content.DialogInterface;

class ChatConfirmListener
  implements DialogInterface.OnClickListener
{
  final ChatPage chatController;

  ChatConfirmListener(ChatPage paramChatPage)
  {
    this.chatController = paramChatPage;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.chatController.getPageContext().goBack(true);
  }
}
