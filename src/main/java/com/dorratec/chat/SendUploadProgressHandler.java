/*
 * Shows upload progress for a sent message of type 0 from messages whose what is 0, taking the
 * progress value from arg1. Built without a Looper, the handler runs on the creating thread's
 * looper.
 */
package com.dorratec.chat;

import android.os.Handler;
import android.os.Message;

class SendUploadProgressHandler extends Handler
{
  final ChatConversationSendItemView itemView;

  SendUploadProgressHandler(ChatConversationSendItemView paramChatConversationSendItemView)
  {
    this.itemView = paramChatConversationSendItemView;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    case 0:
    }
    if (this.itemView.conversation.getMsgType().intValue() != 0)
      return;
    // Values are clamped to the range 20 to 90: an arg1 of 5 shows 20, 55 shows 55, and 97 shows
    // 90.
    if ((paramMessage.arg1 >= 90) || (this.itemView.conversation.getMsgType().intValue() == 3))
    {
      this.itemView.imageContainer.setUploadProgress(90);
      return;
    }
    if (paramMessage.arg1 < 20)
    {
      this.itemView.imageContainer.setUploadProgress(20);
      return;
    }
    this.itemView.imageContainer.setUploadProgress(paramMessage.arg1);
  }
}
