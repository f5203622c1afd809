/*
 * Confirms the resend of a sent message of type 0. It sets that local task's status to 3 in
 * ChatManager and removes the task, in that order, then asks the item's listener to resend the
 * message.
 */
package com.dorratec.chat;

import android.content.DialogInterface;

class SendResendConfirmListener
  implements DialogInterface.OnClickListener
{
  final SendItemMenuListener parentListener;

  SendResendConfirmListener(SendItemMenuListener paramSendItemMenuListener)
  {
    this.parentListener = paramSendItemMenuListener;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Other message types are ignored, so confirming on them does nothing.
    if (this.parentListener.itemView.conversation.getMsgType().intValue() != 0)
      return;
    ChatManager.getInstance().updateTaskStatus(this.parentListener.itemView.conversation.getLocalId(), 3);
    ChatManager.getInstance().removeTask(this.parentListener.itemView.conversation.getLocalId());
    if (this.parentListener.itemView.clickListener != null)
      this.parentListener.itemView.clickListener.onMessageResend(this.parentListener.itemView.conversation);
  }
}
